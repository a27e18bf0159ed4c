package U2

import java.io.Closeable

/**
 * Coil's `DiskLruCache` (coil.disk, Coil 2.7.0). The class is internal to Coil, so it is named here by its
 * supertype `Closeable`; a real DiskLruCache passes a cast to it.
 */
typealias g_2 = Closeable

/** DiskLruCache's `hasJournalErrors` (private, reached reflectively): set when writing the journal failed. */
var Closeable.k: Boolean
    get() = javaClass.getDeclaredField("hasJournalErrors").apply { isAccessible = true }.getBoolean(this)
    set(value) = javaClass.getDeclaredField("hasJournalErrors").apply { isAccessible = true }.setBoolean(this, value)
