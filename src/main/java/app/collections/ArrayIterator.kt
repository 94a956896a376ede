/*
 * Walks one indexed source with a single shared index, casting source by kind in every call, so a
 * kind that does not match the source's real type fails with ClassCastException. The array
 * constructors pick kinds 3 to 8, while kinds 0, 1, 2 and 7 are reached only through the primary
 * constructor. Only the ViewGroup kind supports remove, which steps the index back.
 */
package app.collections

import android.view.ViewGroup
import androidx.compose.runtime.collection.IdentityArraySet
import java.util.NoSuchElementException

/**
 * Iterator over several kinds of indexed sources; [kind] tells which type [source] has.
 * Array kinds 3 to 6 yield the unsigned wrapper of each element.
 */
class ArrayIterator<T>(
    val source: Any,
    val kind: Int,
) : MutableIterator<T> {

    constructor(source: Array<*>) : this(source, 8)

    constructor(source: IntArray) : this(source, 4)

    constructor(source: LongArray) : this(source, 5)

    constructor(source: ByteArray) : this(source, 3)

    constructor(source: ShortArray) : this(source, 6)

    /**
     * Position of the next element; next advances it after reading and remove moves it back.
     */
    var index: Int = 0

    override operator fun hasNext(): Boolean = when (kind) {
        0 -> index < (source as IndexedCollection<*>).itemCount()
        1 -> index < (source as IdentityArraySet<*>).size
        2 -> index < (source as ViewGroup).childCount
        3 -> index < (source as ByteArray).size
        4 -> index < (source as IntArray).size
        5 -> index < (source as LongArray).size
        6 -> index < (source as ShortArray).size
        7 -> index < (source as AbstractList<*>).size
        else -> index < (source as Array<*>).size
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun next(): T = when (kind) {
        0 -> (source as IndexedCollection<T>).itemAt(index++)
        1 -> (source as IdentityArraySet<*>).values[index++] as T
        // getChildAt gives null past the end, so this kind throws IndexOutOfBoundsException there
        // instead of NoSuchElementException.
        2 -> ((source as ViewGroup).getChildAt(index++) ?: throw IndexOutOfBoundsException()) as T
        3 -> {
            // The explicit check makes an overrun throw NoSuchElementException; e.g. size 2 and
            // index 2 throw with message "2".
            if (index >= (source as ByteArray).size) throw NoSuchElementException(index.toString())
            ((source as ByteArray)[index++].toUByte()) as T
        }
        4 -> {
            if (index >= (source as IntArray).size) throw NoSuchElementException(index.toString())
            ((source as IntArray)[index++].toUInt()) as T
        }
        5 -> {
            if (index >= (source as LongArray).size) throw NoSuchElementException(index.toString())
            ((source as LongArray)[index++].toULong()) as T
        }
        6 -> {
            if (index >= (source as ShortArray).size) throw NoSuchElementException(index.toString())
            ((source as ShortArray)[index++].toUShort()) as T
        }
        7 -> {
            if (!hasNext()) throw NoSuchElementException()
            (source as AbstractList<T>)[index++]
        }
        else -> try {
            (source as Array<T>)[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // index++ ran before the failing access, so it is undone to keep index at the array
            // size.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun remove() {
        if (kind == 2) {
            (source as ViewGroup).removeViewAt(--index)
        } else throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
