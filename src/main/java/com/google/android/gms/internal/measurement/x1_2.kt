package com.google.android.gms.internal.measurement

/** R8's string-concatenation and arithmetic outlines, parked in this package; not GMS API. */
object x1_2 {
    /** `a + b`. */
    @JvmStatic
    fun p(a: String?, b: String?): String = a + b

    /** `builder.append(a).append(b).toString()`. */
    @JvmStatic
    fun u(builder: StringBuilder, a: String?, b: String?): String = builder.append(a).append(b).toString()

    /** `builder.append(a).toString()`. */
    @JvmStatic
    fun t(builder: StringBuilder, a: String?): String = builder.append(a).toString()

    /** `(a + b - c) % d`. */
    @JvmStatic
    fun B(a: Int, b: Int, c: Int, d: Int): Int = (a + b - c) % d
}
