/*
 * Holds the search field's clear icon as a composable lambda, exposed through d as a compiled
 * callable taking the Composer and changed flags.
 */
package a9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Icon-button contents. */
object c_2 {
    /**
     * The icon has no accessibility label because contentDescription is null.
     */
    private val clear: @Composable () -> Unit = { Icon(Icons.Filled.Clear, contentDescription = null) }

    /** The search field's clear icon (MainContentLambda#4). */
    @Suppress("UNCHECKED_CAST")
    val d: (Composer, Int) -> Any? = clear as (Composer, Int) -> Any?
}
