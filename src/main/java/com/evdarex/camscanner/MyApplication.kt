/*
 * Application subclass that, at startup, stores itself in a top-level variable, sets up the Google
 * Analytics tracker singleton and logs an app-open Firebase event. The screen, exception and event
 * tracking methods fetch the APP tracker through AnalyticsTrackers and force-unwrap it. They
 * therefore depend on onCreate having called initialize first, because getInstance throws until
 * then.
 */
package com.evdarex.camscanner

import android.app.Application
import android.os.Build
import android.os.Bundle
import com.evdarex.camscanner.common.Constant
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.StandardExceptionParser
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics

lateinit var instance: MyApplication

class MyApplication : Application() {
    companion object {
        fun getInstance(): MyApplication {
            if (instance == null) {
                instance = MyApplication()
            }
            return instance
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Initialization must come before the get call. Requesting APP here creates and caches the
        // tracker eagerly rather than on the first hit.
        AnalyticsTrackers.initialize(this)
        AnalyticsTrackers.getInstance()?.get(AnalyticsTrackers.Target.APP)


        /*         Firebase custom Event init */
        addCustomEvent(Constant.OPEN_MAIN_APP)

    }

    /*
     * Gets the default [Tracker] for this [Application].
     * @return tracker
     */
    @Synchronized
    fun getGoogleAnalyticsTracker(): Tracker? {
        return AnalyticsTrackers.getInstance()!!.get(AnalyticsTrackers.Target.APP)
    }

    /**
     * Sends a screen view hit for the given screen and dispatches pending hits.
     * @param screenName screen title
     */
    fun trackScreenView(screenName: String?) {
        val googleAnalyticsTracker = getGoogleAnalyticsTracker()!!
        googleAnalyticsTracker.setScreenName(screenName)
        googleAnalyticsTracker.send(HitBuilders.ScreenViewBuilder().build())
        // Asks the library to send queued hits now rather than waiting for its own dispatch
        // schedule.
        GoogleAnalytics.getInstance(this).dispatchLocalHits()
    }

    fun trackException(e: Exception?) {
        // A null exception sends nothing. Otherwise the description is built from the current
        // thread name and the exception, and the hit is marked non-fatal.
        if (e != null) {
            getGoogleAnalyticsTracker()!!.send(
                HitBuilders.ExceptionBuilder()
                    .setDescription(
                        StandardExceptionParser(this, null)
                            .getDescription(Thread.currentThread().name, e)
                    )
                    .setFatal(false)
                    .build()
            )
        }
    }

    fun trackEvent(category: String?, action: String?, label: String?) {
        getGoogleAnalyticsTracker()!!.send(
            HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build()
        )
    }

    /**
     * Logs a Firebase Analytics event with the device model attached.
     */
    fun addCustomEvent(action: String) {

        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Every custom event carries the device model under the DEVICE_NAME key, so events can be
        // broken down by hardware.
        val params = Bundle()
        params.putString(Constant.DEVICE_NAME, Build.MODEL)
        mFirebaseAnalytics.logEvent(action, params)
    }
}
