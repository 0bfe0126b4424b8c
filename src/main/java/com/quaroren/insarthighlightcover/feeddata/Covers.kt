/*
 * Mutable record for one cover in the feed, with the same five fields as the cover keys in
 * ConfigJson. The five-argument constructor fills all of them, while the empty one leaves each
 * null so fields can be set afterward. @Keep stops shrinking from removing or renaming it.
 */
package com.quaroren.insarthighlightcover.feeddata

import androidx.annotation.Keep

@Keep
class Covers {
    var cover_id: String? = null
    var cover_title: String? = null
    var cover_cat_id: String? = null
    var cover_image_path: String? = null
    var cover_tags: String? = null


    constructor(
        cover_id: String?,
        cover_title: String?,
        cover_cat_id: String?,
        cover_image_path: String?,
        cover_tags: String?
    ) {
        this.cover_id = cover_id
        this.cover_title = cover_title
        this.cover_cat_id = cover_cat_id
        this.cover_image_path = cover_image_path
        this.cover_tags = cover_tags

    }

    constructor() {

    }


}
