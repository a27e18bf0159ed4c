package ui.scroll

import androidx.compose.foundation.gestures.panBy
import androidx.compose.ui.geometry.Offset

// Pans the holder's transformable state by the given x/y amounts.
internal suspend fun PanStateHolder.scrollFlingCoroutine(
    deltaX: Float,
    deltaY: Float
) {
    // Both axes go in one Offset, so the pan is a single step.
    transformableState.panBy(Offset(deltaX, deltaY))
}
