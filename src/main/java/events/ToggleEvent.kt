package events

/** A switch on a settings screen was set to [enabled]. */
data class ToggleEvent(val enabled: Boolean)
