// Stand-in for an obfuscated Google Analytics measurement flag class (play-services-measurement is
// not served): only the member app code calls. a() reads the flag's current value.
package com.google.android.gms.internal.measurement

object M3_2 {
    @JvmField
    @Volatile
    var value = false

    @JvmStatic
    fun a(): Boolean = value
}
