/*
 * Shows a subscription paywall for unlocking JPEG sharing and runs the purchase through the Play
 * Billing Library. initView builds and connects the billing client, and a successful connection
 * queries the subscription's details and caches its price in SharedPref. Tapping continue, or
 * restore when no purchase is recorded, launches the billing flow. The library reports results
 * back to onPurchasesUpdated, which hands them to handlePurchases to acknowledge them and store a
 * true flag under the Constant.PRODUCT_ID key. That flag is the shared state the restore button
 * reads.
 */
package com.evdarex.camscanner.ui.bottomsheet.subfragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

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
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.common.continueSubClick
import com.evdarex.camscanner.common.extn.showToast
import com.evdarex.camscanner.common.extn.visible
import com.evdarex.camscanner.databinding.FragmentSubscriptionBinding
import com.bumptech.glide.Glide

class ShareSubFragment : BaseFragment(), PurchasesUpdatedListener {
    /**
     * Assigned only in setUpBillingClient, so initView must run before any click handler or
     * billing callback uses it.
     */
    private lateinit var billingClient: BillingClient
    lateinit var binding: FragmentSubscriptionBinding
    /**
     * Holds the single subscription id that loadAllSKUs queries for its price.
     */
    private val skuList: List<String> = listOf(Constant.PRODUCT_ID)


    var listener: continueSubClick? = null
    override fun onClickSafe(view: View) {
        when (view.id) {
            binding.txtSubContinue.id -> {
                subscriptionPro()
                // The event is logged right after subscriptionPro returns, even if that call did
                // nothing because the client was not ready.
                MyApplication.getInstance().addCustomEvent(Constant.BUY_SUBSCRIPTION_STARTED)
                Log.e("Subscription start:","buy_subscription_started")

            }

            binding.txtSubTerms.id -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constant.ABOUT_US)))
            }

            binding.txtSubPrivacy.id -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constant.ABOUT_US)))
            }

            binding.txtSubRestore.id -> {
                // A stored flag means an earlier purchase was already recorded, so the parent is
                // told to continue without contacting billing. Otherwise the normal purchase flow
                // runs, and an existing subscription comes back as ITEM_ALREADY_OWNED.
                if (SharedPref.get(Constant.PRODUCT_ID,false)) {
                    listener?.clickContinue()
                    Toast.makeText(requireContext(), "Already Purchased", Toast.LENGTH_LONG).show()
                } else {
                    subscriptionPro()
                }
            }

        }
    }




    override fun bind(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_subscription,
            container,
            false
        )
        return binding.root
    }

    override fun initView() {
        setUpBillingClient()
        // A null parent gives a null listener; any other parent must implement continueSubClick
        // for this cast to succeed.
        listener = parentFragment as continueSubClick?
        binding.txtSubHading.text = resources.getString(R.string.unlock_jpeg_formats)
        binding.txtSubDescription.text = resources.getString(R.string.share_file_jpeg)
        // The price query is asynchronous, so this shows the price cached by an earlier query.
        // With a cached "$4.99" the label reads "$4.99/ Month". Before any query has succeeded it
        // reads just "/ Month".
        binding.txtSubPrice.text = SharedPref.get("Price","")+"/ Month"
        binding.txtSubContinue.setOnClickListener(this)
        Glide.with(requireActivity()).load(R.drawable.jpg).into(binding.imgSub)
        binding.txtSubTerms.setOnClickListener(this)
        binding.txtSubPrivacy.setOnClickListener(this)
        binding.txtSubRestore.setOnClickListener(this)
        // Marks this page's indicator dot in the bottom sheet.
        binding.imgSubDotDark6.visible()
    }
    private fun setUpBillingClient() {
        billingClient = BillingClient.newBuilder(requireContext())
            .enablePendingPurchases()
            .setListener(this)
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs()
                }
            }

            // Nothing reconnects here; later calls check isReady before using the client.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * The body is an if/else expression, so the function simply returns Unit in both branches.
     */
    private fun loadAllSKUs() = if (billingClient.isReady) {
        val params = SkuDetailsParams
            .newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            // process the result
            if (!skuDetailsList.isNullOrEmpty()) {
                // Only the first entry is read, since the query names a single product id.
                var priceInfo = skuDetailsList[0]
                var price =  priceInfo.price
                SharedPref.save("Price",price)
            }
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                for (skDetails in skuDetailsList) {
                }
            }
        }

    } else {
        println("Billing Client not ready")
    }

    /**
     * The Play Billing Library calls this after a launched billing flow ends.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchases(purchases)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The item is already owned: look up the existing subscriptions.
            val queryAlreadyPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            val alreadyPurchases = queryAlreadyPurchasesResult.purchasesList
            alreadyPurchases?.let { handlePurchases(it) }

        } else {
            billingResult.responseCode
        }
    }

    /**
     * Only PURCHASED items grant the entitlement. PENDING and UNSPECIFIED_STATE items show a
     * message and leave the flag unchanged.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            //if item is purchased
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                //if item is purchased and not Acknowledged
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    // Play refunds subscriptions that are never acknowledged, so the flag is set
                    // only in the callback, after acknowledgement has succeeded.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                    { billingResult ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            //if purchase is acknowledged
                            // Grant entitlement to the user.
                            SharedPref.save(Constant.PRODUCT_ID, true)
                            requireActivity().showToast(getString(R.string.no,Constant.PRODUCT_ID))
                        }
                    }
                }else {
                    //if purchase is acknowledged
                    if (!SharedPref.get(Constant.PRODUCT_ID,false)) {
                        SharedPref.save(Constant.PRODUCT_ID, true)
                        requireActivity().showToast(getString(R.string.no,Constant.PRODUCT_ID))
                    }
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                requireActivity().showToast(getString(R.string.no,Constant.PRODUCT_ID))
            } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                requireActivity().showToast(getString(R.string.no,Constant.PRODUCT_ID))
            }
        }
    }


    /**
     * Starts a purchase in three steps: confirm the device supports subscriptions, fetch the
     * product's details again, then launch the flow with the first result. If the client is not
     * ready, it returns without any feedback.
     */
    private fun subscriptionPro() {

        if (billingClient.isReady) {
            val skuList: MutableList<String> = ArrayList()
            skuList.add(Constant.PRODUCT_ID)
            var params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            val responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                billingClient.querySkuDetailsAsync(params.build()){billingResult,skuDeatil ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (skuDeatil != null && skuDeatil.size > 0) {
                            val flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDeatil[0])
                                .build()
                            // The result arrives asynchronously in onPurchasesUpdated, not here.
                            billingClient.launchBillingFlow(requireActivity() as Activity, flowParams)
                        } else {
                            Log.e ("Error1","Product ID not found")
                        }
                    } else {
                        Log.e ("Error2",billingResult.debugMessage)
                    }
                }
            } else {
                Log.e ("Error3","Subscription Not Supported")
            }
        }
    }

}
