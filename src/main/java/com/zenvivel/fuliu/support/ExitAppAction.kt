package com.zenvivel.fuliu.support

import android.content.Context
import com.niubi.base.mvp.ActivityCollector

/** Leaving the app: finishes every activity. */
class ExitAppAction(val context: Context) : () -> Unit {
    override fun invoke() = ActivityCollector.activities.toList().forEach { it.finish() }
}
