/*
 * Collects app-wide keys, analytics event names, filename prefixes, a delay value and store URL
 * prefixes. Every member is a var, so any reassignment at runtime is seen by all readers.
 */
package com.evdarex.camscanner.common

object Constant {
    var delayTime = 2000L
    var COUNT = "count"
    var SIGNATURE = "Signature"
    var WATER_MARK = "Water Mark"
    var OPEN_MAIN_APP = "open_main_app"
    var DEVICE_NAME = "device_name"
    var BUY_SUBSCRIPTION_SUCCESS = "buy_subscription_success"
    var SUBSCRIPTION_FAILED = "subscription_failed"
    /**
     * Serves both as the subscription SKU and as the SharedPref key for the ownership flag in
     * AppUtil.
     */
    var PRODUCT_ID = "pro"
    var DO_NOT_BUY_SUBSCRIPTION = "do_not_buy_subscription"
    var SUBSCRIPTION_PENDING = "subscription_pending"
    var VIEW_SUBSCRIBE_AD = "view_subscribe_ad"
    var BUY_SUBSCRIPTION_STARTED = "buy_subscription_started"
    var CLICK = "yes"
    var DOCUMENT = "DOCUMENT_"
    var CAM_SCANNER = "TITAN_SCANNER_"
    var TEMP = ""

    var ABOUT_US = "http://studio.example/games/aboutus/"
    /**
     * Both store prefixes end in "id=" so that a package name can be appended.
     */
    var PLAY_STORE = "https://play.google.com/store/apps/details?id="
    var RATING_PLAY_STORE = "market://details?id="
}
