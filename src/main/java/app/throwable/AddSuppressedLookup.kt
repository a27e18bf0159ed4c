package app.throwable

import java.lang.reflect.Method

abstract class AddSuppressedLookup {
    companion object {
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.let { methods ->
            methods.find {
                // Matches only the overload taking exactly one Throwable; null when no public
                // method matches.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }.also {
                // The getter is looked up as well; its result is not kept.
                methods.find { it.name == "getSuppressed" }
            }
        }
    }
}
