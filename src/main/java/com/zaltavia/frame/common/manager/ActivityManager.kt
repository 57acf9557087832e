/*
 * Tracks open activities in creation order. The Application registers the singleton for lifecycle
 * callbacks, each creation appends and each destruction removes, so the last entry is the newest
 * live activity. finishToActivity finishes activities from the top down: with [A, B, C] and A's
 * class, C and then B are finished.
 */
package com.zaltavia.frame.common.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The stack of open activities, kept from the Application's lifecycle callbacks. */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    companion object {
        private val instance = ActivityManager()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Null when no activity is open.
     */
    fun currentActivity(): Activity? = activities.lastOrNull()

    /** Finishes every activity above the newest one of the given class. */
    fun finishToActivity(cls: Class<out Activity>) {
        // Without this check the loop would empty the list and then fail on last().
        if (activities.none { it.javaClass == cls }) return
        while (activities.last().javaClass != cls) {
            // The entry is removed here first, so the later onActivityDestroyed finds nothing to
            // remove.
            activities.removeAt(activities.size - 1).finish()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
