/*
 * Two shared maps keyed by URL string in one singleton; values are untyped and null keys allowed,
 * so readers cast what they get.
 */
package com.quaroren.insarthighlightcover.cutomview

/** Download progress of the images that Glide loads, per URL. */
class ProgressAppGlideModule {
    object ProgressDispatcher {
        /** The progress listener of each URL being loaded. */
        @JvmField
        val listeners = HashMap<String?, Any?>()

        /** The last progress reported for each URL. */
        @JvmField
        val progresses = HashMap<String?, Any?>()
    }
}
