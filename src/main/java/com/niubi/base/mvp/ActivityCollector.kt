package com.niubi.base.mvp

import android.app.Activity

/** The app's open activities, oldest first. */
object ActivityCollector {
    val activities = mutableListOf<Activity>()

    @JvmStatic
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /** Drops the activity from the list; it finishes nothing. */
    @JvmStatic
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    @JvmStatic
    fun getLastActivity(): Activity? = activities.lastOrNull()
}
