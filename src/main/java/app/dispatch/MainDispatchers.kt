/*
 * Builds the shared main-thread dispatcher once, at load time, on an async Handler for the main
 * looper; any Throwable while building it leaves mainDispatcher null. createHandler picks how to
 * make an async handler by API level: the createAsync factory from 28 on, otherwise the
 * three-argument constructor found by reflection. It falls back to a plain Handler when that
 * constructor is absent, and makes a plain one whenever async is false.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper

val mainDispatcher = createMainDispatcher()

private fun createMainDispatcher(): AbstractDispatcher? {
    return try {
        HandlerDispatcher(
                createHandler(
                        Looper.getMainLooper(),
                        true
                ), null, false
        )
    } catch (e: Throwable) {
        null
    }
}

fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) {
        return Handler(looper)
    }

    if (Build.VERSION.SDK_INT >= 28) {
        val factoryMethod = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
        )
        return factoryMethod.invoke(null, looper) as Handler
    }
    try {
        val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
        )
        return constructor.newInstance(looper, null, true)
    } catch (nsme: NoSuchMethodException) {
        // Constructor absent. Fall back to non-async constructor.
        return Handler(looper)
    }

}
