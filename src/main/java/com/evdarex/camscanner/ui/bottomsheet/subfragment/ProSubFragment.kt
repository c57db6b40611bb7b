/*
 * Shows a subscription offer screen and runs a Google Play Billing subscription purchase for the
 * single product Constant.PRODUCT_ID. initView builds the billing client and starts its
 * asynchronous connection; once setup succeeds, loadAllSKUs caches the subscription price in
 * SharedPref under "Price", which initView reads on later runs. Clicking continue or restore calls
 * subscriptionPro, which fetches the product details again and launches the Play purchase flow.
 * Play reports the outcome to onPurchasesUpdated, which passes purchases to handlePurchases to
 * acknowledge them, persist the owned flag and notify the parent. initView must run before any
 * click or onDestroy because both use the lateinit client.
 */
package com.evdarex.camscanner.ui.bottomsheet.subfragment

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

/**
 * Implements PurchasesUpdatedListener so the client, built with setListener(this), delivers every
 * purchase result to onPurchasesUpdated here.
 */
class ProSubFragment : BaseFragment(), PurchasesUpdatedListener {

    lateinit var binding: FragmentSubscriptionBinding
    /**
     * Assigned in initView from the parent fragment; handlePurchases dereferences it with !!, so
     * it must be set when a PURCHASED purchase arrives.
     */
    var listener: continueSubClick? = null
    /**
     * Created in setUpBillingClient during initView; subscriptionPro, onPurchasesUpdated and
     * onDestroy all use it afterwards.
     */
    private lateinit var billingClient: BillingClient

    /**
     * One-element list, so loadAllSKUs can take the price from the first returned entry.
     */
    private val skuList = listOf(Constant.PRODUCT_ID)

    override fun onClickSafe(view: View) {
        when (view.id) {

            R.id.txtSubContinue -> {
                // subscriptionPro does nothing when the client is not ready, yet the start event
                // below is still recorded.
                subscriptionPro()
                MyApplication.getInstance().addCustomEvent(Constant.BUY_SUBSCRIPTION_STARTED)
                Log.e("Subscription start:","buy_subscription_started")
            }

            R.id.txtSubTerms -> {
                val termsAndPrivacyURL = Constant.ABOUT_US
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(termsAndPrivacyURL))
                startActivity(intent)
            }
            R.id.txtSubPrivacy -> {
                val termsAndPrivacyURL = Constant.ABOUT_US
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(termsAndPrivacyURL))
                startActivity(intent)
            }

            R.id.txtSubRestore -> {
                // Reads the flag that handlePurchases saves. If it is unset, the purchase flow
                // runs, and an already-owned result comes back through the ITEM_ALREADY_OWNED
                // branch of onPurchasesUpdated.
                if (SharedPref.get(Constant.PRODUCT_ID, false)) {
                    listener?.clickContinue()
                    Toast.makeText(
                        requireContext(),
                        "Already Purchased",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    subscriptionPro()
                }
            }
        }
    }

    override fun bind(container: ViewGroup?): View {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_subscription,
                container,
                false
            )
        return binding.root
    }

    override fun initView() {
        // The connection finishes asynchronously, so the price shown below is the value cached by
        // an earlier session, not this one.
        setUpBillingClient()
        listener = parentFragment as continueSubClick?
        binding.txtSubHading.text = this.resources.getString(R.string.unlock_future_fearures)
        binding.txtSubDescription.text = this.resources.getString(R.string.get_access_all_future)
        // Defaults to "", so a first run shows "/ Month"; once cached, a price such as "$4.99"
        // gives "$4.99/ Month".
        var price = SharedPref.get("Price","")
        binding.txtSubPrice.text = price + "/" +" "+ "Month"
        binding.txtSubContinue.setOnClickListener(this)
        Glide.with(requireActivity())
            .load(R.drawable.pro)
            .into(binding.imgSub)
        binding.txtSubTerms.setOnClickListener(this)
        binding.txtSubPrivacy.setOnClickListener(this)
        binding.txtSubRestore.setOnClickListener(this)
        binding.imgSubDotDark7.visible()
    }

    private fun setUpBillingClient() {
        // enablePendingPurchases lets Play deliver purchases in the PENDING state;
        // setListener(this) routes purchase updates to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(requireContext())
            .enablePendingPurchases().setListener(this).build()
        val listener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only a successful setup fetches SKUs; other results leave the price uncached and
                // isReady false, so subscriptionPro also does nothing.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        }
        billingClient.startConnection(listener)
    }


    private fun loadAllSKUs() {
        if (billingClient.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            // Saves the formatted price string, currency included, whatever the response code, as
            // long as a detail entry came back.
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                // Cache the subscription price for display
                if (!skuDetailsList.isNullOrEmpty()) {
                    val price = skuDetailsList[0].price
                    SharedPref.save("Price",price)
                }
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                }
            }
        } else {
            println("Billing Client not ready")
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        mutableList: MutableList<Purchase>?
    ) {
        // OK with a list handles the new purchases; ITEM_ALREADY_OWNED reloads owned
        // subscriptions; USER_CANCELED logs and toasts; any other code is ignored.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && mutableList != null) {
            for (purchase in mutableList) {
                handlePurchases(mutableList)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Synchronous query of the subscriptions Play already knows this account owns, used to
            // restore the flag when a new purchase is refused.
            val queryAlreadyPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            val alreadyPurchases = queryAlreadyPurchasesResult.purchasesList
            if (alreadyPurchases != null) {
                handlePurchases(alreadyPurchases)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            MyApplication.getInstance().addCustomEvent(Constant.DO_NOT_BUY_SUBSCRIPTION)
            Log.e("Subscription cancel:","do_not_buy_subscription")
            Toast.makeText(requireContext(),this.resources.getString(R.string.you_cancel_the_subscription), Toast.LENGTH_LONG).show()
            // Handle an error caused by a user cancelling the purchase flow.
        }
    }

    /**
     * Handles each purchase by state. PURCHASED notifies the parent and toasts at once, then saves
     * the owned flag after acknowledgement or straight away if it was already acknowledged.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState === Purchase.PurchaseState.PURCHASED) {
                MyApplication.getInstance().addCustomEvent(Constant.BUY_SUBSCRIPTION_SUCCESS)
                listener!!.clickContinue()
                Toast.makeText(requireContext(),this.resources.getString(R.string.subscription_purchase_successfully_enjoy), Toast.LENGTH_LONG).show()
                Log.e("Subscription success:","buy_subscription_success")
                // Play Billing reverses subscription purchases that are never acknowledged, so
                // each new one is acknowledged with its token.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                    billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams.build()
                    ) { billingResult ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // The flag is saved only when acknowledgement returns OK; a failed
                            // acknowledgement leaves restore treating the user as not subscribed.
                            SharedPref.save(Constant.PRODUCT_ID, true)
                            requireActivity().showToast(getString(R.string.no, Constant.PRODUCT_ID))
                        }
                    }
                } else {
                    // Guard so the flag is written and the toast shown only the first time an
                    // acknowledged purchase is seen.
                    if (!SharedPref.get(Constant.PRODUCT_ID, false)) {
                        SharedPref.save(Constant.PRODUCT_ID, true)
                        requireActivity().showToast(getString(R.string.no, Constant.PRODUCT_ID))
                    }
                }

            } else if (purchase.purchaseState === Purchase.PurchaseState.PENDING) {
                MyApplication.getInstance().addCustomEvent(Constant.SUBSCRIPTION_PENDING)
                requireActivity().showToast(getString(R.string.no, Constant.PRODUCT_ID))
            } else if (purchase.purchaseState === Purchase.PurchaseState.UNSPECIFIED_STATE) {
                requireActivity().showToast(getString(R.string.no, Constant.PRODUCT_ID))
                MyApplication.getInstance().addCustomEvent(Constant.SUBSCRIPTION_FAILED)
            }

        }
    }

    /**
     * Chains four steps: client ready, subscriptions supported, fresh detail query, then the
     * purchase flow using the first returned SkuDetails.
     */
    private fun subscriptionPro() {
        if (billingClient.isReady) {
            val productList: MutableList<String> = ArrayList()
            productList.add(Constant.PRODUCT_ID)
            var skuDetailsParams = SkuDetailsParams.newBuilder()
            skuDetailsParams.setSkusList(productList).setType(BillingClient.SkuType.SUBS)
            val responseCode =
                billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                billingClient.querySkuDetailsAsync(
                    skuDetailsParams.build()
                ) { billingResult, skuDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null && skuDetailsList.size > 0) {
                            val flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsList[0])
                                    .build()
                            // Opens Play's purchase UI; the outcome arrives later in
                            // onPurchasesUpdated, not as this call's return value.
                            billingClient.launchBillingFlow(requireActivity(), flowParams)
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

    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection opened in setUpBillingClient when the fragment is
        // destroyed.
        billingClient.endConnection()
    }
}
