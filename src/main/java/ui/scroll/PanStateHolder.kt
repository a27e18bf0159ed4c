package ui.scroll

import androidx.compose.foundation.gestures.TransformableState

/** Holds the transformable state a fling pans. */
class PanStateHolder(val transformableState: TransformableState)
