/*
 * Copies a collection into an array. The array is first sized from collection.size, but the
 * iterator decides the real count: fewer elements trim the result, and more elements grow the
 * array by about half each time it fills. toTypedArray follows the toArray(T[]) convention. It
 * reuses the caller's array when it is large enough and null-terminates it after the last element;
 * otherwise it allocates a new array of the same component type.
 */
package app.runtime

import java.util.Arrays

internal object CollectionArrays {

    private val EMPTY_ARRAY = arrayOfNulls<Any>(0)


    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0)
            // Every empty collection gets this one shared zero-length array.
            return CollectionArrays.EMPTY_ARRAY

        var result: Array<Any?>
        val it = collection.iterator()
        if (!it.hasNext())
            return CollectionArrays.EMPTY_ARRAY
        result = arrayOfNulls(size)
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext())
                    return result
                // Growth is about 1.5 times the current size, so i = 4 gives (12 + 1) >>> 1 = 6.
                // If that does not exceed i, the length is capped at Int.MAX_VALUE - 2, and an
                // array already that large throws OutOfMemoryError.
                val newCapacity = ((i * 3) + 1).ushr(1)
                val newLength = if (newCapacity > i) {
                    newCapacity
                } else {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    Int.MAX_VALUE - 2
                }
                result = result.copyOf(newLength)
            } else if (!it.hasNext()) {
                // The iterator ended early, so the array is trimmed to the i elements actually
                // read.
                return result.copyOf(i)
            }
        }
    }


    @Suppress("UNCHECKED_CAST")
    fun <T> toTypedArray(collection: Collection<*>, array: Array<T>): Array<T> {
        var expectedSize = collection.size

        var result: Array<T>
        var i = 0
        if (expectedSize == 0) {
            if (array.isNotEmpty())
                (array as Array<Any?>)[0] = null
            return array
        }

        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty())
                (array as Array<Any?>)[0] = null
            return array
        }

        result = when {
            // Reuses the caller's array when it fits. For example, 3 elements into an array of
            // length 5 fill slots 0 to 2, and slot 3 becomes null.
            expectedSize <= array.size -> array
            else -> (java.lang.reflect.Array.newInstance(array.javaClass.componentType, expectedSize) as Array<T>)
        }
        while (true) {
            result[i++] = it.next() as T
            if (i >= result.size) {
                if (!it.hasNext())
                    return result
                val newCapacity = ((i * 3) + 1).ushr(1)
                val newLength = if (newCapacity > i) {
                    newCapacity
                } else {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    Int.MAX_VALUE - 2
                }
                result = Arrays.copyOf(result, newLength)
            } else if (!it.hasNext()) {
                // A grown or newly allocated array is trimmed to the exact count instead of being
                // null-terminated.
                if (result !== array) {
                    return Arrays.copyOf(result, i)
                }
                // Always null-terminate in such case.
                (array as Array<Any?>)[i] = null
                return array
            }
        }
    }
}
