package com.quaroren.insarthighlightcover.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The category pager. */
class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
