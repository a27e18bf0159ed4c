/*
 * Checks that UShortArrayCollection reads a ShortArray's bits as unsigned values, equals only a
 * collection over the same array while hashing by content, and that its iterator throws past the
 * end.
 */
package ushort

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UShortArrayCollectionTest {
    @Test
    fun viewsShortsAsUnsignedValues() {
        val collection = UShortArrayCollection(shortArrayOf(1, -1))
        // A short of -1 has all 16 bits set, so it reads back as 65535.
        assertEquals(listOf<UShort>(1u, 65535u), collection.toList())
        assertTrue(65535u.toUShort() in collection)
        assertTrue(collection.containsAll(listOf<UShort>(1u, 65535u)))
        assertFalse(collection.containsAll(listOf<UShort>(1u, 2u)))
        @Suppress("UNCHECKED_CAST")
        assertFalse(collection.containsAll(listOf<Any>(1.toShort()) as Collection<UShort>))
        // toString shows the raw signed storage.
        assertEquals("UShortArray(storage=[1, -1])", collection.toString())
    }

    @Test
    fun equalsTheSameStorageOnly() {
        val storage = shortArrayOf(1, 2)
        assertEquals(UShortArrayCollection(storage), UShortArrayCollection(storage))
        assertNotEquals(UShortArrayCollection(storage), UShortArrayCollection(shortArrayOf(1, 2)))
        assertEquals(UShortArrayCollection(storage).hashCode(), UShortArrayCollection(shortArrayOf(1, 2)).hashCode())
    }

    @Test(expected = NoSuchElementException::class)
    fun theIteratorEndsWithTheArray() {
        val iterator = UShortArrayCollection(shortArrayOf(7)).iterator()
        iterator.next()
        // The first next() used the only element, so this call must throw.
        iterator.next()
    }
}
