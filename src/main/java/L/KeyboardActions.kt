package L

import androidx.compose.foundation.text.KeyboardActionScope

/** KeyboardActionScope. */
typealias V_2 = KeyboardActionScope
