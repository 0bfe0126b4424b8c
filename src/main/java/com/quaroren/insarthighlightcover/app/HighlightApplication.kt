package com.quaroren.insarthighlightcover.app

import android.app.Application

open class HighlightApplication : Application()
