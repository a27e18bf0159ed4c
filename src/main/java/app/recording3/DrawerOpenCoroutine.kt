package app.recording3

import W.f0_2
import W.g0_2
import W.a
import W.b

// Opens the drawer when it is closed, otherwise closes it.
suspend fun drawerOpenCoroutine(drawerState: f0_2) {
    // Any value other than Closed is treated as open and leads to closing.
    if (drawerState.a.g.value == g0_2.Closed) {
        f0_2.a(drawerState, g0_2.Open)
    } else {
        drawerState.b()
    }
}
