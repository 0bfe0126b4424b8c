/*
 * Holds one image file's path, name, nullable checked flag and playing state.
 */
package com.quaroren.insarthighlightcover.feeddata

class GetFiles {
    var imageFilePath: String? = null
    var imageFileName: String? = null
    var imageChecked: Boolean? = null

    var isPlaying = false
}
