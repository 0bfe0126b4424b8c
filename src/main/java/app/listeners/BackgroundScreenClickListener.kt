/*
 * Handles clicks on the custom backgrounds screen. Action code 0 opens the store page for the
 * app's own package. Any other code builds one chooser that lists every activity able to capture
 * or pick an image. The result goes back to the screen under request code 200, and then the
 * screen's delete dialog is closed, so that dialog must already be set.
 */
package app.listeners

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import app.ads.ActivityLinks
import com.quaroren.insarthighlightcover.screens.CustomBackgroundsScreen

class BackgroundScreenClickListener(
    activity: CustomBackgroundsScreen,
    listenerType: Int
) :
    View.OnClickListener {
    /**
     * 0 means rate the app; every other value opens the image picker.
     */
    private val actionCode = listenerType
    private val activity: CustomBackgroundsScreen = activity
    override fun onClick(v: View?) {
        when (actionCode) {
            0 -> {
                // rate the app
                ActivityLinks.openUrl(
                    activity,
                    "market://details?id=${activity.packageName}"
                )
            }
            else -> {
                val pickImageUri = activity.getCaptureUri()
                val allIntents = ArrayList<Intent>()
                val packageManager: PackageManager = activity.packageManager

                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val listCam =
                    packageManager.queryIntentActivities(captureIntent, 0)
                // Each resolved camera activity gets its own explicit copy, tied to that component
                // and package, so each one appears as a separate chooser entry.
                for (res: ResolveInfo in listCam) {
                    val intent = Intent(captureIntent)
                    intent.setComponent(
                        ComponentName(
                            res.activityInfo.packageName,
                            res.activityInfo.name
                        )
                    )
                    intent.setPackage(res.activityInfo.packageName)

                    // When the screen has no capture URI, the intent is sent without an output
                    // location.
                    if (pickImageUri != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, pickImageUri)
                    }
                    allIntents.add(intent)

                }

                val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
                galleryIntent.type = "image/*"
                val listGallery: List<ResolveInfo> =
                    packageManager.queryIntentActivities(galleryIntent, 0)
                for (res in listGallery) {
                    val intent = Intent(galleryIntent)
                    intent.setComponent(
                        ComponentName(
                            res.activityInfo.packageName,
                            res.activityInfo.name
                        )
                    )
                    intent.setPackage(res.activityInfo.packageName)

                    allIntents.add(intent)

                }

                // The last intent added is the default main entry, which is a gallery one if any
                // gallery activity resolved. With an empty list the index is -1 and this throws.
                var mainIntent: Intent? = allIntents[allIntents.size - 1]
                for (intent: Intent in allIntents) {
                    // The system documents activity wins as the main entry when present; every
                    // intent had its component set above, so the !! holds.
                    if (intent.component!!.className == "com.android.documentsui.DocumentsActivity") {
                        mainIntent = intent
                        break
                    }
                }
                // Removed so the main entry is not listed a second time among the extra entries.
                allIntents.remove(mainIntent)

                val chooserIntent = Intent.createChooser(mainIntent, "Select source")

                // Add all other intents
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    allIntents.toArray(arrayOf<Parcelable>())
                )

                // The picked or captured image comes back to the screen under request code 200.
                activity.startActivityForResult(chooserIntent, 200)

                activity.deleteDialog!!.dismiss()
            }
        }

    }
}
