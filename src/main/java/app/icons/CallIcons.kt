/*
 * Builds two Material arrow icons the first time each is asked for and keeps each one in a
 * file-level variable. Later calls return that same ImageVector. Each getter returns its cached
 * vector when it is set; otherwise it builds the vector with materialIcon and materialPath, and
 * also() stores the result.
 */
package app.icons

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Null until outgoingIcon first runs; after that it holds the vector that every later call
 * returns.
 */
private var outgoing: ImageVector? = null
private var incoming: ImageVector? = null

/** Material's Filled.CallMade (an arrow up and right): an outgoing call. */
fun outgoingIcon(): ImageVector = outgoing ?: materialIcon(name = "Filled.CallMade") {
    // One filled outline: close() joins the last point back to the start at (9, 5).
    materialPath {
        moveTo(9.0f, 5.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(6.59f)
        lineTo(4.0f, 18.59f)
        lineTo(5.41f, 20.0f)
        lineTo(17.0f, 8.41f)
        verticalLineTo(15.0f)
        horizontalLineToRelative(2.0f)
        verticalLineTo(5.0f)
        close()
    }
}.also { outgoing = it }

/** Material's Filled.CallReceived (an arrow down and left): an incoming call. */
fun incomingIcon(): ImageVector = incoming ?: materialIcon(name = "Filled.CallReceived") {
    // The same single closed path for the incoming arrow, starting and ending at (20, 5.41).
    materialPath {
        moveTo(20.0f, 5.41f)
        lineTo(18.59f, 4.0f)
        lineTo(7.0f, 15.59f)
        verticalLineTo(9.0f)
        horizontalLineTo(5.0f)
        verticalLineToRelative(10.0f)
        horizontalLineToRelative(10.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineTo(8.41f)
        close()
    }
}.also { incoming = it }
