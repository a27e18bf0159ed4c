package text

/** R8's string-concatenation outlines used by the Java UI files. */
object Strings {
    /** `a + b + c`. */
    @JvmStatic
    fun concat(a: String?, b: String?, c: String?): String = a + b + c

    /** `builder.append(value).append(suffix).toString()`. */
    @JvmStatic
    fun append(builder: StringBuilder, value: Int, suffix: String?): String = builder.append(value).append(suffix).toString()
}
