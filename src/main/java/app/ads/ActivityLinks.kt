/*
 * Starts an ACTION_VIEW intent for a URL from any context. Only a non-Activity context gets
 * FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity from outside one.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object ActivityLinks {
    /** Opens a link (such as the app's market page) in the app that handles it. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
