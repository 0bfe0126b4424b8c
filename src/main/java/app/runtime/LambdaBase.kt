/*
 * Base for serializable lambda classes. Its toString names the first implemented generic
 * interface, so "kotlin.jvm.functions.Function1<...>" prints as "Function1<...>".
 */
package app.runtime

import java.io.Serializable

public abstract class LambdaBase<R>(arity: Int) : Serializable {
    override fun toString(): String {
        // Render the implemented function interface without its package
        var string: String = javaClass.genericInterfaces[0].toString()
        if (string.startsWith(prefix = "kotlin.jvm.functions.")) {
            string = string.substring(startIndex = "kotlin.jvm.functions.".length)
        }
        return string
    }
}
