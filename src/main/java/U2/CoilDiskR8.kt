package U2

import java.io.Closeable

/** `hasJournalErrors` of Coil's internal DiskLruCache, seen as its supertype Closeable (private, reached reflectively): set when writing the journal failed. */
var Closeable.k: Boolean
    get() = javaClass.getDeclaredField("hasJournalErrors").apply { isAccessible = true }.getBoolean(this)
    set(value) = javaClass.getDeclaredField("hasJournalErrors").apply { isAccessible = true }.setBoolean(this, value)
