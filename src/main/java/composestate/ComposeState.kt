/*
 * Shorter names for Compose's Composer and a State of any type.
 */
package composestate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

typealias UiComposer = Composer
typealias StateHolder = State<*>
