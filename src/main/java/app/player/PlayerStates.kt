package app.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** The player's state, under the name the player screen's actions use. */
typealias PlayerState = app.keyinput.PlayerState

/** A state in which the player is playing (the play/pause button then pauses). */
interface ActivePlayerState

/** The animated seek position (a float Animatable) the progress slider snaps to. */
typealias Animatable2 = Animatable<Float, AnimationVector1D>
