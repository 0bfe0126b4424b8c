/*
 * Constants for the feed: the server base URL, the name of the top-level category array, and the
 * JSON keys read for category and cover fields. The key strings match the field names of Category
 * and Covers.
 */
package com.quaroren.insarthighlightcover.feeddata

object ConfigJson {
    const val SERVER_URL = "http://server.example"

    private const val serialVersionUID = 1L
    const val CATEGORY_ARRAY_NAME = "Json"

    var CATEGORY_ID = "cat_id"
    var CATEGORY_NAME = "cat_name"
    var CATEGORY_IMAGE = "cat_image"
    var COVER_ID = "cover_id"
    var COVER_TITLE = "cover_title"
    var COVER_CAT_ID = "cover_cat_id"
    var COVER_IMAGE_PATH = "cover_image_path"
    var COVER_TAGS = "cover_tags"
}
