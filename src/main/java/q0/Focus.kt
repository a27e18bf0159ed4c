package q0

import androidx.compose.ui.focus.FocusManager

/** FocusManager (LocalFocusManager). */
typealias g_2 = FocusManager
