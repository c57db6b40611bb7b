/*
 * Sells a monthly subscription that removes the watermark from exports, using the Play Billing
 * client. initView connects the client, and a successful connection queries the subscription's
 * details and caches its price under "Price". A tap on continue, or on restore when nothing is
 * owned locally, queries the details again and launches the purchase flow. The outcome arrives in
 * onPurchasesUpdated and goes to handlePurchases, which acknowledges the purchase and stores true
 * under Constant.PRODUCT_ID in SharedPref. Clicks depend on initView having built billingClient
 * first.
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
import com.evdarex.camscanner.logger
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

class UnlockWaterMarkSubFragment : BaseFragment(), PurchasesUpdatedListener {
    lateinit var binding: FragmentSubscriptionBinding
    /**
     * Built in setUpBillingClient and shared by every billing call; calls made before the
     * connection is ready are skipped through isReady checks.
     */
    private lateinit var billingClient: BillingClient
    private val skuList: List<String> = listOf(Constant.PRODUCT_ID)
    var listener: continueSubClick? = null
    override fun bind(container: ViewGroup?): View {

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_subscription, container, false)

        return binding.root
    }

    override fun initView() {

        setUpBillingClient()
        // The cast throws if the parent fragment exists but does not implement continueSubClick;
        // with no parent fragment the listener is simply null.
        listener = parentFragment as continueSubClick?
        binding.txtSubHading.text = resources.getString(R.string.watermark_free_exports)
        binding.txtSubDescription.text = resources.getString(R.string.remove_watermark)
        // This runs before the async price query returns, so it shows the price cached by an
        // earlier session; with nothing cached the label reads "/ Month".
        binding.txtSubPrice.text = SharedPref.get("Price", "") + "/ Month"
        binding.txtSubContinue.setOnClickListener(this)
        Glide.with(requireActivity()).load(R.drawable.ic_removewatermark).into(binding.imgSub)
        binding.txtSubTerms.setOnClickListener(this)
        binding.txtSubPrivacy.setOnClickListener(this)
        binding.txtSubRestore.setOnClickListener(this)
        binding.imgSubDotDark5.visible()
    }

    override fun onClickSafe(view: View) {
        when (view.id) {

            R.id.txtSubContinue -> {
                subscriptionPro()
                MyApplication.getInstance().addCustomEvent(Constant.BUY_SUBSCRIPTION_STARTED)
                Log.e("Subscription start:" , "buy_subscription_started")
            }
            R.id.txtSubTerms -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constant.ABOUT_US)))
            R.id.txtSubPrivacy -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constant.ABOUT_US)))
            R.id.txtSubRestore -> {
                // Restore trusts only the local flag; when it is unset the normal purchase flow
                // runs, and an already owned subscription then comes back as ITEM_ALREADY_OWNED in
                // onPurchasesUpdated.
                if (SharedPref.get(Constant.PRODUCT_ID, false)) {

                    listener?.clickContinue()
                    Toast.makeText(requireContext(), "Already Purchased", Toast.LENGTH_LONG).show()
                } else {
                    subscriptionPro()
                }
            }
        }
    }

    private fun setUpBillingClient() {
        billingClient = BillingClient.newBuilder(requireContext())
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // The connection is asynchronous, so the price is loaded from the setup callback and not
        // right after this call. A disconnect is ignored, and later isReady checks then turn calls
        // into no-ops.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs()
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    /**
     * Only refreshes the cached price; it never starts a purchase.
     */
    private fun loadAllSKUs() {
        if (billingClient.isReady) {
            val params = SkuDetailsParams
                .newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            billingClient.querySkuDetailsAsync(
                params
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                    // Cache the price shown in the price label
                    val price = skuDetailsList[0].price
                    // The first returned entry is used because skuList holds a single product ID.
                    SharedPref.save("Price", price)
                    for (skuDetails in skuDetailsList) {
                    }
                }
            }
        } else {
            println("Billing Client not ready")
        }
    }


    /**
     * Play Billing invokes this for every purchase attempt launched by subscriptionPro, as the
     * listener registered in setUpBillingClient.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                handlePurchases(purchases)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // If the store reports the subscription as already owned, the purchases it has cached
            // are fetched synchronously and handled as if they had just been bought, so the local
            // flag is restored. A null list is skipped.
            val alreadyPurchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            val alreadyPurchasesResult = alreadyPurchases.purchasesList
            alreadyPurchasesResult?.let {
                handlePurchases(it)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // cancelled by the user: nothing to report
        } else {
            logger(billingResult.debugMessage)
        }
    }

    /**
     * Turns each purchase into the local ownership flag. New purchases must be acknowledged,
     * because Play refunds unacknowledged ones after three days. The flag is saved only after the
     * acknowledgement succeeds.
     */
    private fun handlePurchases(purchases: List<Purchase>) {

        for (purchase in purchases) {
            //if item is purchased
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                //if item is purchased and not acknowledged
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // The callback is asynchronous, so the flag and toast can come after this
                    // method returns.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            SharedPref.save(Constant.PRODUCT_ID, true)
                            requireActivity().showToast(getString(R.string.no, Constant.PRODUCT_ID))
                        }

                    }
                } else {
                    //else item is purchased and also acknowledged
                    if (!SharedPref.get(Constant.PRODUCT_ID,false)){
                        // User purchase list have this Product ID which is not in SharedPref So update it
                        SharedPref.save(Constant.PRODUCT_ID, true)
                        requireActivity().showToast(getString(R.string.no,Constant.PRODUCT_ID))
                    }

                }

                //if purchase is pending
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                // Pending purchases only notify the user and never set the flag; once the payment
                // finishes, the purchase comes back through onPurchasesUpdated as PURCHASED.
                requireActivity().showToast( getString(R.string.no, Constant.PRODUCT_ID))
                //if purchase is unknown
            } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                requireActivity().showToast( getString(R.string.no, Constant.PRODUCT_ID))
            }
        }
    }

    /**
     * The SKU details are queried again here because the purchase flow needs a SkuDetails object,
     * not just the product ID. When the client is not ready the tap does nothing.
     */
    private fun subscriptionPro() {
        if (billingClient.isReady) {
            val skuList = ArrayList<String>()
            skuList.add(Constant.PRODUCT_ID)
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            // Devices whose Play Store lacks subscription support stop here, before any query.
            val result: BillingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {

                billingClient.querySkuDetailsAsync(params.build()) { result, skuDetailsList ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null && skuDetailsList.size > 0) {
                            val flowParams = BillingFlowParams
                                .newBuilder()
                                .setSkuDetails(skuDetailsList[0])
                                .build()
                            // Opens the Play purchase screen over the host activity; the result is
                            // delivered to onPurchasesUpdated, not returned here.
                            billingClient.launchBillingFlow(
                                requireActivity(),
                                flowParams
                            )
                        } else {
                            Log.e("Error1", "Product ID not found")
                        }
                    } else {
                        Log.e("Error2", "${result.debugMessage}")
                    }
                }
            } else {
                Log.e("Error3", "Subscription Not Supported")
            }
        }
    }

}
