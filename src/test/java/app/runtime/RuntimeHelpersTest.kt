/*
 * Compares small runtime helpers with the standard library: an array iterator, collection-to-array
 * copies, class references and a function's toString().
 */
package app.runtime

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class RuntimeHelpersTest {
    /**
     * A one-parameter function whose toString() must read like a Kotlin function type.
     */
    class OnError : LambdaBase<Unit>(1), (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {}
    }

    @Test
    fun helpersBehaveLikeTheStdlib() {
        val iterator = ArrayIterator(arrayOf("a", "b"))
        assertEquals(listOf("a", "b"), listOf(iterator.next(), iterator.next()))
        assertFalse(iterator.hasNext())
        try {
            iterator.next()
            throw AssertionError("read past the end")
        } catch (expected: NoSuchElementException) {
        }

        val list = listOf(1, 2, 3)
        assertArrayEquals(list.toTypedArray<Any?>(), CollectionArrays.toArray(list))
        // A target with room is filled, returned itself and left null after the elements; one too
        // small is replaced by a new array of the right size.
        val into = arrayOfNulls<Int>(5)
        assertSame(into, CollectionArrays.toTypedArray(list, into))
        assertArrayEquals(arrayOf(1, 2, 3, null, null), into)
        assertArrayEquals(arrayOf(1, 2, 3), CollectionArrays.toTypedArray(list, arrayOfNulls<Int>(1)))

        // ClassReference must print like PackageReference, while its equality depends only on the
        // class, not the name.
        assertEquals(kotlin.jvm.internal.PackageReference(String::class.java, "m").toString(),
            ClassReference(String::class.java, "m").toString())
        assertEquals(ClassReference(String::class.java, "m"), ClassReference(String::class.java, "n"))
        assertNotEquals(ClassReference(String::class.java, "m"), ClassReference(Int::class.java, "m"))
        assertEquals("Function1<java.lang.Throwable, kotlin.Unit>", OnError().toString())
    }
}
