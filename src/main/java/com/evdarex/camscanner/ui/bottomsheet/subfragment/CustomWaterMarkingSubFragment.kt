/*
 * Shows a custom-watermarking subscription offer and runs the Play Billing purchase flow for the
 * single product PRODUCT_ID. initView builds the billing client. Once it connects, the client
 * queries the product details and caches the localized price in SharedPref. The Continue and
 * Restore buttons call subscriptionPro, which queries the details again and launches the billing
 * flow. Results arrive in onPurchasesUpdated, which passes them to handlePurchases to acknowledge
 * them and set the PRODUCT_ID flag in SharedPref; that is the same flag Restore checks. initView
 * must run before any click, because the click path reads the lateinit billingClient.
 */
package com.evdarex.camscanner.ui.bottomsheet.subfragment

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.evdarex.camscanner.MyApplication
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.Constant.ABOUT_US
import com.evdarex.camscanner.common.Constant.BUY_SUBSCRIPTION_STARTED
import com.evdarex.camscanner.common.Constant.PRODUCT_ID
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.common.continueSubClick
import com.evdarex.camscanner.common.extn.showToast
import com.evdarex.camscanner.common.extn.visible
import com.evdarex.camscanner.databinding.FragmentSubscriptionBinding
import com.evdarex.camscanner.logger
import com.bumptech.glide.Glide

/**
 * Implementing PurchasesUpdatedListener lets this fragment be passed to setListener when the
 * client is built, so every billing flow result comes back to onPurchasesUpdated.
 */
class CustomWaterMarkingSubFragment : BaseFragment(), PurchasesUpdatedListener {
    /**
     * Assigned only in setUpBillingClient, which initView calls. Any earlier use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    var listener: continueSubClick? = null
    private val skuList = listOf(PRODUCT_ID)
    lateinit var binding: FragmentSubscriptionBinding
    override fun bind(container: ViewGroup?): View {
        val binding: FragmentSubscriptionBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.fragment_subscription, container, false
            )
        // The local val shadows this field, so the assignment is what lets initView reach the
        // views.
        this.binding = binding
        return binding.root
    }

    override fun initView() {
        setUpBillingClient()
        // The nullable cast yields null when there is no parent fragment, but it throws
        // ClassCastException if the parent does not implement continueSubClick.
        listener = parentFragment as continueSubClick?
        binding.txtSubHading.text = resources.getString(R.string.custom_watermarking)
        binding.txtSubDescription.text =
            resources.getString(R.string.create_and_add_custom_watermark)
        // The connection started just above finishes asynchronously, so this shows the price saved
        // by an earlier query. On a first launch the "Price" key is still missing, and the text
        // becomes just "/ Month".
        binding.txtSubPrice.text = SharedPref.get("Price", "") + "/ Month"
        // These registrations match the ids handled in the when inside onClickSafe.
        binding.txtSubContinue.setOnClickListener(this)
        Glide.with(requireActivity()).load(R.drawable.ic_customwatermark).into(binding.imgSub)
        binding.txtSubTerms.setOnClickListener(this)
        binding.txtSubPrivacy.setOnClickListener(this)
        binding.txtSubRestore.setOnClickListener(this)
        binding.imgSubDotDark3.visible()
    }


    override fun onClickSafe(v: View) {
        when (v.id) {

            R.id.txtSubContinue -> {
                subscriptionPro()
                // subscriptionPro only starts asynchronous work, so this event is recorded when
                // the purchase is requested, whether or not a flow is ever shown.
                MyApplication.getInstance().addCustomEvent(BUY_SUBSCRIPTION_STARTED)
                Log.e("Subscription start:", "buy_subscription_started")
            }

            R.id.txtSubTerms -> {
                startActivity(Intent(ACTION_VIEW, Uri.parse(ABOUT_US)))

            }

            R.id.txtSubPrivacy -> {
                startActivity(Intent(ACTION_VIEW, Uri.parse(ABOUT_US)))

            }
            R.id.txtSubRestore -> {
                // Restore checks only the local flag, which defaults to false, and never asks
                // Play. When the flag is set it notifies the parent; otherwise it starts a fresh
                // purchase.
                if (SharedPref.get(PRODUCT_ID, false)) {
                    listener?.clickContinue()
                    Toast.makeText(requireContext(), "Already Purchased", LENGTH_LONG).show()
                } else {
                    subscriptionPro()

                }
            }

        }
    }

    private fun setUpBillingClient() {
        // This library version requires enablePendingPurchases before build(), or build() throws.
        billingClient =
            BillingClient.newBuilder(requireContext()).enablePendingPurchases()
                .setListener(this).build()
        // SKUs are loaded only when setup reports OK. The disconnect callback is empty, so nothing
        // here reconnects.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun loadAllSKUs() {
        if (billingClient.isReady) {
            val params = SkuDetailsParams.newBuilder().setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS).build()
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (skuDetailsList.isNullOrEmpty()) return@querySkuDetailsAsync
                // The first entry's formatted price string, which already includes the currency,
                // is stored under "Price" for initView to read.
                val price = skuDetailsList[0].price
                SharedPref.save("Price", price)
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.isNotEmpty()) {
                    for (skuDetails in skuDetailsList) {
                    }
                }

            }
        } else {
            println("Billing Client not ready")
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchases(purchases)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            if (result.purchasesList != null) {
                handlePurchases(result.purchasesList!!)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing is logged when the user cancels
        } else {
            logger(billingResult.debugMessage)
        }
    }

    /**
     * Each purchase is handled by its state. An unacknowledged PURCHASED entry is acknowledged,
     * and the flag is saved only after that returns OK. An acknowledged one sets the flag if it is
     * still false. PENDING and UNSPECIFIED_STATE only show a toast and leave the flag unset.
     */
    private fun handlePurchases(purchase: MutableList<Purchase>) {
        for (purchases in purchase) {
            if (purchases.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchases.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchases.purchaseToken).build()
                    billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams
                    ) {
                        // Google Play refunds subscriptions that stay unacknowledged, so ownership
                        // is recorded only after Play confirms the acknowledgement.
                        if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                            SharedPref.save(PRODUCT_ID, true)
                            requireActivity().showToast(getString(R.string.no, PRODUCT_ID))
                        }
                    }
                } else {

                    // The guard makes the toast and the save happen only once, not on every later
                    // update.
                    if (!SharedPref.get(PRODUCT_ID, false)) {
                        SharedPref.save(PRODUCT_ID, true)
                        requireActivity().showToast(getString(R.string.no, PRODUCT_ID))
                    }

                }
            } else if (purchases.purchaseState == Purchase.PurchaseState.PENDING) {
                requireActivity().showToast(getString(R.string.no, PRODUCT_ID))

            } else if (purchases.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                requireActivity().showToast(getString(R.string.no, PRODUCT_ID))
            }
        }
    }

    private fun subscriptionPro() {
        // When the client is not ready, this returns without logging or any feedback.
        if (billingClient.isReady) {
            val skuList = java.util.ArrayList<String>()
            skuList.add(PRODUCT_ID)
            val skuDetails =
                SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS)


            // Devices without subscription support skip the query and only log an error.
            if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode == BillingClient.BillingResponseCode.OK) {

                billingClient.querySkuDetailsAsync(skuDetails.build()) { billingResult, skuDetailsList ->

                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                        // Only one id was requested, so the first entry is the details for
                        // PRODUCT_ID.
                        if (skuDetailsList != null && skuDetailsList.size > 0) {

                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList[0]).build()
                            // The outcome of this flow is delivered to onPurchasesUpdated through
                            // the listener registered at build time.
                            billingClient.launchBillingFlow(requireActivity(), billingFlowParams)

                        } else {
                            Log.e("Error1", "Product ID not found")
                        }

                    } else {
                        Log.e("Error2", billingResult.debugMessage)
                    }
                }

            } else {
                Log.e("Error3", "Subscription Not Supported")
            }
        }
    }
}
