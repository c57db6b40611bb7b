/*
 * Offers a monthly subscription that unlocks signatures, using the Play Billing Library from price
 * display through purchase acknowledgement. initView binds the views, takes the parent fragment as
 * the listener and starts a BillingClient. Once setup succeeds, that client queries the
 * subscription's details and caches its price under "Price". The continue button, or restore when
 * no purchase is stored, calls subscriptionPro to launch the billing flow. The result arrives in
 * onPurchasesUpdated, which hands purchases to handlePurchases; that method notifies the listener,
 * acknowledges the purchase and stores a true flag under Constant.PRODUCT_ID, which restore later
 * reads.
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
import com.evdarex.camscanner.logger
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.common.continueSubClick
import com.evdarex.camscanner.common.extn.showToast
import com.evdarex.camscanner.common.extn.visible
import com.evdarex.camscanner.databinding.FragmentSubscriptionBinding
import com.bumptech.glide.Glide

/**
 * Implementing PurchasesUpdatedListener lets setUpBillingClient pass this fragment to setListener,
 * so every billing flow result lands in onPurchasesUpdated.
 */
class SignatureSubFragment : BaseFragment(), PurchasesUpdatedListener {

    /**
     * Assigned in bind, which must run before initView touches any view through it.
     */
    lateinit var binding: FragmentSubscriptionBinding
    /**
     * Set in initView from the parent fragment; it stays null when there is no parent fragment,
     * and handlePurchases requires it to be non-null.
     */
    var listener: continueSubClick? = null

    /**
     * Handles clicks from the four views registered in initView.
     */
    override fun onClickSafe(view: View) {
        when (view.id) {
            R.id.txtSubContinue -> {
                // The started event is recorded even when subscriptionPro does nothing because the
                // client is not yet connected.
                subscriptionPro()
                // report the start of the purchase flow
                MyApplication.getInstance().addCustomEvent(Constant.BUY_SUBSCRIPTION_STARTED)
                Log.e("Subscription start:", "buy_subscription_started")
            }
            R.id.txtSubRestore -> {
                // Restore reads only the locally stored flag; when it is absent, a fresh purchase
                // flow starts, and an already owned subscription then comes back as
                // ITEM_ALREADY_OWNED in onPurchasesUpdated.
                if(SharedPref.get(Constant.PRODUCT_ID,false)){
                    listener?.clickContinue()
                    Toast.makeText(requireContext(),"Already Purchased",Toast.LENGTH_LONG).show()

                }else{
                    subscriptionPro()
                }
            }
            R.id.txtSubTerms -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Constant.ABOUT_US))
                startActivity(intent)
            }
            R.id.txtSubPrivacy -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Constant.ABOUT_US))
                startActivity(intent)
            }
        }
    }

    override fun bind(container: ViewGroup?): View {
        // attachToParent is false because the caller of bind attaches the returned root itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_subscription, container, false)
        return binding.root
    }

    override fun initView() {


        // A plain cast: a null parent gives a null listener, while a parent that does not
        // implement continueSubClick throws ClassCastException.
        listener = parentFragment as continueSubClick?
        setUpBillingClient()

        binding.txtSubHading.text = getString(R.string.unlock_signature)
        binding.txtSubDescription.text = getString(R.string.add_signature_directly)
        // The price shown is whatever an earlier loadAllSKUs cached, for example "$4.99" becomes
        // "$4.99/ month"; a price fetched by this instance's own query appears only the next time
        // initView runs.
        val price = SharedPref.get("Price","") + "/ ${resources.getString(R.string.month)}"
        binding.txtSubPrice.text = price
        binding.txtSubContinue.setOnClickListener(this)
        Glide.with(requireActivity()).load(R.drawable.signature).into(binding.imgSub)
        binding.txtSubTerms.setOnClickListener(this)
        binding.txtSubPrivacy.setOnClickListener(this)
        binding.txtSubRestore.setOnClickListener(this)
        binding.imgSubDotDark1.visible()
    }




    private lateinit var billingClient: BillingClient
    /**
     * Holds the single product id that loadAllSKUs queries as a subscription.
     */
    private val skuList: List<String> = listOf(Constant.PRODUCT_ID)
    private fun setUpBillingClient() {
        // enablePendingPurchases is needed before build so that pending purchases can be reported,
        // and setListener routes their results to onPurchasesUpdated.
        billingClient =
            BillingClient.newBuilder(requireContext()).enablePendingPurchases().setListener(this).build()


        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup leads to loadAllSKUs; any other response code leaves the price
                // uncached and isReady false, so subscriptionPro does nothing.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    logger("Setup Billing Done")
                    Log.e("Done", "Setup Billing Done")
                    // The BillingClient is ready. You can query purchases here.

                    loadAllSKUs()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Try to restart the connection
                logger("Failed")
                // Reconnects at once with the same listener object, so each successful
                // reconnection runs loadAllSKUs again.
                billingClient.startConnection(this)
            }
        })



    }

    /**
     * An expression body: when the client is not ready, this only prints a message and returns
     * Unit.
     */
    private fun loadAllSKUs() = if (billingClient.isReady) {
        val params = SkuDetailsParams
                .newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (skuDetailsList != null){
            val size = skuDetailsList.size

            for (i in 1 until size){
                if (size > 0){

                }
            }
            }
            // A null or empty details list ends the callback before anything is cached.
            if (skuDetailsList.isNullOrEmpty()) return@querySkuDetailsAsync
            // Caches the first entry's formatted price before the response code is checked, so the
            // stored "Price" comes from whatever list was returned.
            val price = skuDetailsList[0].price.toString()
            SharedPref.save("Price",price)
            // Process the result.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.isNotEmpty()) {
                for (skuDetails in skuDetailsList) {
                }
            }
            logger(skuDetailsList[0].description)
        }
    } else {
        println("Billing Client not ready")
    }

    /**
     * Dispatches on the response code: OK with purchases, already owned, user cancelled, or
     * anything else, which is only logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                handlePurchases(purchases)

            }

        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Asks the client for the subscriptions it already holds as owned; a null
            // purchasesList is skipped by the let below.
            val queryAlreadyPurchasesResult =
                billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            val alreadyPurchases = queryAlreadyPurchasesResult.purchasesList
            alreadyPurchases?.let { handlePurchases(it) }
        }
        else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancellation records an analytics event and a toast but leaves the stored purchase
            // flag untouched.
            MyApplication.getInstance().addCustomEvent(Constant.DO_NOT_BUY_SUBSCRIPTION)
            Log.e("Subscription cancel:", "do_not_buy_subscription")
            Toast.makeText(requireContext(),"${resources.getString(R.string.you_cancel_the_subscription)}",Toast.LENGTH_LONG).show()
        } else {
            logger(billingResult.debugMessage)
        }
    }




    /**
     * Acts on each purchase by its state; only PURCHASED sets the stored flag that the restore
     * button checks.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        purchases.apply {
            forEach { purchase ->

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    MyApplication.getInstance().addCustomEvent(Constant.BUY_SUBSCRIPTION_SUCCESS)
                    // The non-null assertion throws when no listener was taken from the parent in
                    // initView.
                    listener!!.clickContinue()
                    Log.e("Subscription success:", "buy_subscription_success")
                    Toast.makeText(requireContext(),"${resources.getString(R.string.subscription_purchase_successfully_enjoy)}",Toast.LENGTH_LONG).show()
                    // Acknowledging the purchase is required to keep it; the flag is saved only
                    // when the acknowledgement returns OK.
                    if(!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        billingClient.acknowledgePurchase(
                            acknowledgePurchaseParams
                        ) { billingResult ->
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                SharedPref.save(Constant.PRODUCT_ID, true)
                                requireActivity().showToast(
                                    getString(R.string.no,Constant.PRODUCT_ID)
                                )
                            }
                        }
                    }
                    else{
                        // An acknowledged purchase seen again saves the flag and shows a toast
                        // only once, when the flag is not yet stored.
                        if(!SharedPref.get(Constant.PRODUCT_ID,false)){
                            SharedPref.save(Constant.PRODUCT_ID, true)
                            requireActivity().showToast(
                                getString(R.string.no, Constant.PRODUCT_ID)
                            )
                        }

                    }


                }else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    // A pending purchase stores nothing, so a later restore tap starts a new
                    // purchase flow.
                    MyApplication.getInstance().addCustomEvent(Constant.SUBSCRIPTION_PENDING)
                    requireActivity().showToast(
                        getString(R.string.no, Constant.PRODUCT_ID)
                    )

                } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    requireActivity().showToast(
                        getString(R.string.no, Constant.PRODUCT_ID)
                    )
                    MyApplication.getInstance().addCustomEvent(Constant.SUBSCRIPTION_FAILED)
                }

            }
        }
    }

    /**
     * Returns silently when the client is not connected; otherwise it queries details for the
     * single product id before launching the flow.
     */
    private fun subscriptionPro(){
        if (billingClient.isReady) {
            val skuList = ArrayList<String>()
            skuList.add(Constant.PRODUCT_ID)
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            // The string matches BillingClient.FeatureType.SUBSCRIPTIONS; devices that report no
            // subscription support only get a log line.
            val result = billingClient.isFeatureSupported("subscriptions")
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null && skuDetailsList.size > 0) {
                            val flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList[0])
                                .build()
                            // The first details entry is used; the outcome arrives later through
                            // onPurchasesUpdated, not here.
                            billingClient.launchBillingFlow(requireActivity(), flowParams)
                        } else{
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
        // Closes the connection opened in setUpBillingClient; billingClient is lateinit, so
        // initView must have run before this.
        billingClient.endConnection()
    }

}
