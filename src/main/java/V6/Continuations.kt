package V6

import kotlin.coroutines.Continuation

typealias d_2 = Continuation<Any?>
