package app.listeners

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import app.ads.ActivityLinks
import com.quaroren.insarthighlightcover.screens.CustomEmojiScreen

class EmojiScreenClickListener(
    activity: CustomEmojiScreen,
    listenerType: Int
) :
    View.OnClickListener {
    /**
     * 0 opens the rating page; anything else shows the picker.
     */
    private val actionCode = listenerType
    private val activity: CustomEmojiScreen = activity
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
                val pickImageUri = activity.pickImageUri
                val allIntents = ArrayList<Intent>()
                val packageManager: PackageManager = activity.packageManager

                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val listCam =
                    packageManager.queryIntentActivities(captureIntent, 0)
                // One copy per camera activity, pinned to its package and class, so the chooser
                // shows them individually.
                for (res: ResolveInfo in listCam) {
                    val intent = Intent(captureIntent)
                    intent.setComponent(
                        ComponentName(
                            res.activityInfo.packageName,
                            res.activityInfo.name
                        )
                    )
                    intent.setPackage(res.activityInfo.packageName)

                    // The screen's pickImageUri becomes the capture target only when it is
                    // non-null.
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

                // The final list element is the fallback main intent. If neither query resolved
                // anything, the size is 0 and indexing at -1 throws.
                var mainIntent: Intent? = allIntents[allIntents.size - 1]
                for (intent: Intent in allIntents) {
                    // Every entry got an explicit component above, so component is never null
                    // here.
                    if (intent.component!!.className == "com.android.documentsui.DocumentsActivity") {
                        mainIntent = intent
                        break
                    }
                }
                // Keeps the main intent out of EXTRA_INITIAL_INTENTS so it is not offered twice.
                allIntents.remove(mainIntent)

                val chooserIntent = Intent.createChooser(mainIntent, "Select source")

                // Add all other intents
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    allIntents.toArray(arrayOf<Parcelable>())
                )

                activity.startActivityForResult(chooserIntent, 200)

                activity.deleteDialog!!.dismiss()
            }
        }

    }
}
