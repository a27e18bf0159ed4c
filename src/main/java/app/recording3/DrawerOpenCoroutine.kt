package app.recording3

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import W.a
import W.b

// Opens the drawer when it is closed, otherwise closes it.
suspend fun drawerOpenCoroutine(drawerState: DrawerState) {
    // Any value other than Closed is treated as open and leads to closing.
    if (drawerState.a.g.value == DrawerValue.Closed) {
        DrawerState.a(drawerState, DrawerValue.Open)
    } else {
        drawerState.b()
    }
}
