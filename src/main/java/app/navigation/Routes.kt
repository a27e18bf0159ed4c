package app.navigation

import kotlinx.serialization.Serializable

// The type-safe routes of the app's navigation graph (AppNavGraph, onNavigate, the settings routes).

/** The start destination: the recordings list with the drawer. */
@Serializable
object MainScreen

/**
 * The record info route ("Screen.Main.Info", [InfoSerializer]) of one recording. The bare name
 * `RecordingsScreen` is the companion object (DrawerActionHandler navigates to it).
 */
@Serializable(with = InfoSerializer::class)
data class RecordingsScreen(val recordId: Long) {
    /** The decoding constructor of [InfoSerializer]: the seen-fields mask is not kept. */
    constructor(@Suppress("UNUSED_PARAMETER") seen: Int, recordId: Long) : this(recordId)

    companion object
}

/** The info dialog of one recording is the [RecordingsScreen] (Info) route. */
typealias DetailsScreen = RecordingsScreen

@Serializable(with = PlayerSerializer::class)
data class PlayerScreen(val recordId: Long)

@Serializable(with = NoteSerializer::class)
data class NoteScreen(val recordId: Long)

@Serializable(with = RenameSerializer::class)
data class RenameScreen(val recordId: Long)

@Serializable object HelpScreen
@Serializable object AboutScreen
@Serializable object BillingScreen
@Serializable object ContactScreen
@Serializable object PrivacyScreen

// The settings graph (app.ui.navigation.onNavigate / onScreenAction).
@Serializable object MainRoute
@Serializable object DialogRoute
@Serializable object AboutRoute
@Serializable object RecordingSettingsRoute
@Serializable object StorageSettingsRoute
@Serializable object PasscodeSettingsRoute
@Serializable object ThemeSettingsRoute
