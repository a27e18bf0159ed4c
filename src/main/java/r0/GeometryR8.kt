package r0

import androidx.compose.ui.geometry.Offset

/** `Offset` (androidx.compose.ui.geometry), boxed; a guess from the package's place among Compose UI's packages. */
typealias c_2 = Offset
