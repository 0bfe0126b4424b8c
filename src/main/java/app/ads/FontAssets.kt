package app.ads

import com.quaroren.insarthighlightcover.R

/**
 * The editors' built-in choices; each picker shows one table and its listener takes the item at
 * the same position from it.
 */
object FontAssets {
    /** Cover backgrounds (drawable ids). */
    @JvmField
    val icons = intArrayOf(R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6)

    /** Background colours. */
    @JvmField
    val colors = arrayOf("#FFFFFF", "#000000", "#F3690C", "#E91E63", "#3F51B5", "#4CAF50", "#FFC107", "#795548")

    /** Stickers (drawable ids), for covers and stories. */
    @JvmField
    val emojis = intArrayOf(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4)

    /** Text fonts: paths in the assets. */
    @JvmField
    val fontNames = arrayOf("fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf", "fonts/DejaVuSerif-Italic.ttf")
}
