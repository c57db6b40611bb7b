/*
 * Holds app-wide shared state plus helpers for storage permission requests and for Google Play
 * Billing checks that record whether the subscription product is owned. The record is a SharedPref
 * boolean stored under Constant.PRODUCT_ID. checkPurchased connects a billing client and, once
 * connected, queryProProduct reads cached subscription purchases and writes that flag.
 * setUpBillingClient registers the companion itself as PurchasesUpdatedListener, so purchase
 * results go to onPurchasesUpdated and then to handlePurchases, which acknowledges new purchases
 * before granting the flag. All billing methods share one billingClient field that each setup call
 * replaces.
 */
package com.evdarex.camscanner.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.evdarex.camscanner.MyApplication
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.extn.showDialog
import java.io.File

class AppUtil {
    companion object : PurchasesUpdatedListener {

        /**
         * lateinit, so reading it before anything assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var file : File
        var pdfDocument: PdfDocument? = null
        /**
         * Contains only Constant.PRODUCT_ID and serves as the product list for the details query
         * in loadAllSKUs.
         */
        private lateinit var skuList: MutableList<String>
        /**
         * Stays null until checkPurchased or setUpBillingClient runs; every later use dereferences
         * it with !!, so the other billing methods throw NullPointerException if called before a
         * setup.
         */
        private var billingClient : BillingClient? = null
        /**
         * Companion init blocks run in textual order when the companion is first used, so skuList
         * is filled before any billing call can read it.
         */
        init {
            skuList = ArrayList()
            skuList.add(Constant.PRODUCT_ID)
        }
        /**
         * Requests read and write external storage through PermissionManager;
         * listener.permissionGranted is called only in the granted branch, and the other branches
         * end in a system request or a dialog without calling it.
         */
        fun getPermissionGranted(mActivity: Activity, listener: onGrantedPermissionListener) {
            val arrayPermissionList = arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionManager.checkPermission(mActivity, arrayPermissionList, PermissionManager.PermissionSessionManager(mActivity), object : PermissionManager.PermissionAskListener {
                override fun onNeedPermission() {
                    // The result comes back to the activity's onRequestPermissionsResult with
                    // request code 1.
                    ActivityCompat.requestPermissions(mActivity, arrayPermissionList.toTypedArray(), 1)
                }
                override fun onPermissionPreviouslyDenied() {
                    ActivityCompat.requestPermissions(mActivity, arrayPermissionList.toTypedArray(), 1)
                }
                // With "never ask again" set the system prompt no longer appears, so the dialog's
                // button opens this app's details page in Settings, identified by a package: URI.
                override fun onPermissionPreviouslyDeniedWithNeverAskAgain() {
                    mActivity.showDialog(mActivity.resources.getString(R.string.permission_storage_msg_into),"", mActivity.resources.getString(R.string.open_setting), { _, _ ->
                        mActivity.startActivity(Intent().apply {
                            this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            this.data = Uri.fromParts("package", mActivity.packageName, null)
                        })
                    })
                }

                override fun onPermissionGranted() {
                    listener.permissionGranted()
                }
            })
        }



        /**
         * The client's listener ignores purchase updates, so this path only reads existing
         * purchases; if setup returns any code other than OK, nothing is written and the stored
         * flag keeps its previous value.
         */
        fun checkPurchased(context : Context) {
            billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener { _, _ -> }.build()
            if (billingClient!!.isReady) {
                queryProProduct()
            } else {
                billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener { _, _ -> }.build()
                billingClient!!.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            Log.i("TAG", "Billing client successfully set up")
                            queryProProduct()
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        Log.i("TAG", "Billing service disconnected")
                    }
                })
            }
        }

        /**
         * Reads cached subscriptions synchronously; a null or empty list stores false. For each
         * purchase whose first SKU equals PRODUCT_ID, PURCHASED stores true and any other state,
         * for example PENDING, stores false, with later entries overwriting earlier ones. For
         * example [pro PURCHASED] gives true and [] gives false.
         */
        private fun queryProProduct() {
            val result = billingClient!!.queryPurchases(BillingClient.SkuType.SUBS)
            val purchasesResult = result.purchasesList
            if (purchasesResult != null && purchasesResult.size > 0) {
                for (purchase in purchasesResult) {
                    val sku = purchase.skus[0]
                    if (sku == Constant.PRODUCT_ID) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            SharedPref.save(Constant.PRODUCT_ID, true)
                        } else {
                            SharedPref.save(Constant.PRODUCT_ID, false)
                        }
                    } else {
                        Log.e("Error_App", "Error_App")
                    }
                }
            }else{
                SharedPref.save(Constant.PRODUCT_ID, false)
            }
        }

        /**
         * Uses this companion as the purchase listener, so purchase flows started on this client
         * report to onPurchasesUpdated.
         */
        private fun setUpBillingClient(mActivity: Context) {
            billingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build()
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.e("Done", "Setup Billing Done")
                        loadAllSKUs()
                    }
                }

                // Passes the same listener object back, so every later disconnect retries again
                // and a successful reconnect reloads the product details.
                override fun onBillingServiceDisconnected() {
                    // Reconnect right away when the billing service drops.
                    billingClient!!.startConnection(this)
                }
            })
        }

        /**
         * Queries subscription details for skuList and stores the first entry's formatted price
         * string under the "Price" key; if the client is not connected, it only prints a message.
         */
        private fun loadAllSKUs() {
            if (billingClient!!.isReady) {
                val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build()
                billingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                    if (skuDetailsList != null && skuDetailsList.size > 0)
                        for (i in 0 until skuDetailsList.size) {
                            skuDetailsList.first()
                        }
                    if (!skuDetailsList.isNullOrEmpty()) {
                        val price = skuDetailsList[0].price
                        SharedPref.save("Price", price)
                    }
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                        for (skuDetails in skuDetailsList) {
                        }
                    }
                }
            } else {
                println("Billing Client not ready")
            }
        }
        /**
         * OK with a list hands the purchases to handlePurchases, ITEM_ALREADY_OWNED re-reads owned
         * subscriptions from the cache and handles them, USER_CANCELED only logs an analytics
         * event, and any other code is ignored.
         */
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    handlePurchases(purchases)
                }
            } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
                val result = billingClient!!.queryPurchases(BillingClient.SkuType.SUBS)
                val purchasesResult = result.purchasesList
                if (purchasesResult != null) {
                    handlePurchases(purchasesResult)
                }
            } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
                MyApplication.getInstance().addCustomEvent(Constant.DO_NOT_BUY_SUBSCRIPTION)
                Log.e("Subscription cancel:", "do_not_buy_subscription")
            }
        }

        /**
         * The SKU is not checked here, so any PURCHASED entry sets the PRODUCT_ID flag. An
         * unacknowledged purchase gets the flag only after acknowledgement returns OK, while an
         * already acknowledged one gets it at once. PENDING and UNSPECIFIED_STATE only send
         * analytics events and leave the flag unchanged.
         */
        private fun handlePurchases(purchases: List<Purchase>) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    MyApplication.getInstance().addCustomEvent(Constant.BUY_SUBSCRIPTION_SUCCESS)
                    if (!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                            if (billingResult.responseCode == BillingResponseCode.OK) {
                                // Premium user logic
                                SharedPref.save(Constant.PRODUCT_ID, true)
                            }
                        }
                    } else {
                        // Grant entitlement to the user.
                        if (!SharedPref.get(Constant.PRODUCT_ID, false)) {
                            SharedPref.save(Constant.PRODUCT_ID, true)
                        }
                    }
                }
                else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    MyApplication.getInstance().addCustomEvent(Constant.SUBSCRIPTION_PENDING)
                } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    MyApplication.getInstance().addCustomEvent(Constant.SUBSCRIPTION_FAILED)
                }
            }
        }
        /**
         * Shared mutable fields used across screens; the init block below gives the lateinit ones
         * starting values so reads do not throw.
         */
        lateinit var bundle: Bundle
        lateinit var mCurrentPhotoPath : String
        lateinit var tempURI : ArrayList<Uri>
        var isBack = true
        /**
         * Runs after the billing init above, because companion initializers execute top to bottom.
         */
        init {
            bundle = Bundle()
            mCurrentPhotoPath = ""
            tempURI = ArrayList()
            isBack = true
        }
    }

}
