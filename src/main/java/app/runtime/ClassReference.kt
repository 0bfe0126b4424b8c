package app.runtime

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KCallable

/**
 * moduleName is not stored.
 */
internal class ClassReference(jClass: Class<*>, moduleName : String) : ClassBasedDeclarationContainer {

    /**
     * A [java.lang.Class] object corresponding to this class reference.
     */
    override val jClass: Class<*>

    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    /**
     * Returns true if the other object is a class reference
     * corresponding to the same JVM class as this one.
     */
    override fun equals(other: Any?): Boolean {
        // Equality and hashCode depend on jClass alone, so references to the same class compare
        // equal.
        return other is ClassReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }

    init {
        this.jClass = jClass
    }

}
