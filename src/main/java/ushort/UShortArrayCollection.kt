/*
 * Presents a ShortArray as a read-only Collection<UShort>, reinterpreting each 16-bit value when
 * it is read instead of copying. Every read goes straight to storage, so later writes to the array
 * show through size, contains and the iterator.
 */
package ushort

public class UShortArrayCollection(
    @JvmField val storage: ShortArray
) : Collection<UShort> {

    override fun equals(other: Any?) = (other is UShortArrayCollection) && (storage == other.storage)

    override fun hashCode() = storage.contentHashCode()

    override fun iterator(): Iterator<UShort> = object : Iterator<UShort> {
        private var index = 0

        override fun hasNext() = index < storage.size

        override fun next(): UShort {
            // Once the array is exhausted, it throws with the failing index as the message.
            if (index >= storage.size) {
                throw NoSuchElementException(index.toString())
            }
            // toUShort reinterprets the bits, so a stored -1 comes out as 65535.
            return storage[index++].toUShort()
        }
    }

    override val size: Int
        get() = storage.size

    /**
     * The reverse conversion turns 65535u into -1, so lookups match on the raw bits.
     */
    override fun contains(element: UShort) = storage.contains(element.toShort())

    /**
     * An empty argument yields true; any element that is not a UShort makes the result false.
     */
    override fun containsAll(elements: Collection<UShort>): Boolean {
        // Java callers may pass elements of any type
        return (elements as Collection<*>).all { it is UShort && storage.contains(it.toShort()) }
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    /**
     * The text is labelled UShortArray, not with this class's name.
     */
    override fun toString(): String = "UShortArray(storage=" + storage.contentToString() + ")"
}
