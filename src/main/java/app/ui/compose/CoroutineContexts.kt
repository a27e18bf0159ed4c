package app.ui.compose

import kotlin.coroutines.CoroutineContext

/** `first + second`: the two contexts combined (a job and a dispatcher for the app's scope). */
fun plusContext(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
