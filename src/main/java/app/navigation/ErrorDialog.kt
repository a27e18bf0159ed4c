/*
 * Holds one error message string, serialized through ErrorDialogSerializer.
 */
package app.navigation

import kotlinx.serialization.Serializable

@Serializable(with = ErrorDialogSerializer::class)
internal data class ErrorDialog(val error: String)
