package com.quaroren.insarthighlightcover.shimmerEffect

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The placeholder shown where an ad is still loading. */
class ShimmerFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
