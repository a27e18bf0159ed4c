package k7

/** `start..end` for floats (stdlib's ClosedFloatRange, which is private). */
fun a_2(start: Float, end: Float): ClosedFloatingPointRange<Float> = start..end
