/*
 * Names app.player.PlayerUiState in package Z8; both names are one type.
 */
package Z8

typealias PlayerUiState = app.player.PlayerUiState
