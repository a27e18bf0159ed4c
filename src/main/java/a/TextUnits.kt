package a

object a_2 {
    /** `n.sp` as its packed Long (TextUnitKt.getSp(int)): unit type Sp (1 shl 32) or the float bits of n. */
    fun c0(n: Int): Long = (1L shl 32) or (n.toFloat().toBits().toLong() and 0xFFFFFFFFL)
}
