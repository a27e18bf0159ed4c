package androidx.compose.ui.focus

/**
 * FocusOwner.clearFocus(force, refreshFocusEvents = true, clearOwnerFocus = true, focusDirection).
 * The callers pass Exit (8) and true, which is exactly what the public clearFocus(force) passes.
 */
fun FocusManager.a(@Suppress("UNUSED_PARAMETER") focusDirection: Int, force: Boolean, @Suppress("UNUSED_PARAMETER") clearOwnerFocus: Boolean) =
    clearFocus(force)
