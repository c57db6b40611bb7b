/*
 * Lazily creates and caches one Google Analytics tracker per target behind a process-wide
 * instance. initialize must run exactly once before getInstance, which otherwise throws
 * IllegalStateException, and a second initialize also throws. get builds the APP tracker from the
 * R.xml.app_tracker configuration on the first request and returns the cached tracker afterwards.
 */
package com.evdarex.camscanner

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

class AnalyticsTrackers private constructor(context: Context) {
    enum class Target {
        APP
    }

    private val mTrackers: MutableMap<Target, Tracker> = HashMap()
    private val mContext: Context

    @Synchronized
    operator fun get(target: Target): Tracker? {
        // Because get is synchronized, concurrent first calls for a target create only one
        // tracker.
        if (!mTrackers.containsKey(target)) {
            val tracker: Tracker
            when (target) {
                Target.APP -> tracker = GoogleAnalytics.getInstance(mContext).newTracker(R.xml.app_tracker)
                else -> throw IllegalArgumentException("Unhandled analytics target " + target)
            }
            mTrackers[target] = tracker
        }
        return mTrackers[target]
    }

    companion object {
        private var sInstance: AnalyticsTrackers? = null
        @Synchronized
        fun initialize(context: Context) {
            check(sInstance == null) { "Extra call to initialize analytics trackers" }
            sInstance = AnalyticsTrackers(context)
        }

        @Synchronized
        fun getInstance(): AnalyticsTrackers? {
            checkNotNull(sInstance) { "Call initialize() before getInstance()" }
            return sInstance
        }
    }

    init {
        // Only the application context is kept, so the singleton does not hold on to an activity
        // passed in.
        mContext = context.applicationContext
    }
}
