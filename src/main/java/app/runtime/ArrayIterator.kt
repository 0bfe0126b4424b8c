/*
 * Walks an array front to back as a read-only java.util.Iterator.
 */
package app.runtime

import java.util.Iterator
import java.util.NoSuchElementException

internal class ArrayIterator<T>(private val items: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < items.size
    }

    override fun next(): T {
        return try {
            // Reading past the end undoes the increment so index stays at size, and rethrows as
            // the NoSuchElementException the Iterator contract expects.
            items[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
