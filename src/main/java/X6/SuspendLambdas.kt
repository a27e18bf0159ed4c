@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package X6

/** The stdlib base class of compiled suspend lambdas. */
typealias j_2 = kotlin.coroutines.jvm.internal.SuspendLambda
