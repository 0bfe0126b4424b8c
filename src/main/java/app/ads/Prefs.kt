/*
 * Holds one SharedPreferences file named after the package and opened in private mode by init.
 * Repeat calls keep the first instance, and preferences must not be read before init.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences

object Prefs {
    fun init(context: Context){
        if (!::preferences.isInitialized) {
            preferences = context.getSharedPreferences(
                context.packageName,
                Context.MODE_PRIVATE
            )
        }
    }
    lateinit var preferences: SharedPreferences
}
