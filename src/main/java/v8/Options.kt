package v8

/** A radio option's click (MainContentLambda#6): hands the option's key to [handler]; [kind] 0 the row, 1 the radio button. */
class g_2(
    private val handler: E8.h,
    private val entry: Map.Entry<*, *>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        handler.invoke(entry.key as Any)
    }
}

/** Option text sizes. */
object f_2 {
    /** An option's label: 18 sp, packed. */
    val g: Long = a.a_2.c0(18)
}
