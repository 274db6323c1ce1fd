/*
 * Sells a one-time in-app product through Play Billing and reports the outcome. On init it sets up
 * a query for two in-app SKUs, connects the billing client if needed and fills two price labels.
 * The buy button checks connectivity, queries the product details again and launches the billing
 * flow. Play reports results to onPurchasesUpdated, which sends each purchase to handlePurchase; a
 * purchased, unacknowledged "iapforever" item is acknowledged, then the premium flag is set and
 * the app restarts. Failures are mapped to a label, logged and posted over EventBus, as is tapping
 * close.
 */
package ralretia.tech.documentreader.framework.presentation.iap

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.IapDocFragmentBinding
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.framework.presentation.common.EventIap
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.setPreventDoubleClickScaleView

@AndroidEntryPoint(BaseFragment::class)
class IapDocFragment : Hilt_IapDocFragment<IapDocFragmentBinding>(IapDocFragmentBinding::inflate),
    PurchasesUpdatedListener {

    companion object {
        /**
         * Shared by every instance and used as the prefix of the screen name and each logged
         * event; with "Home" the buy tap logs "Home_Buy_Tap".
         */
        var nameTracking = ""
    }

    /**
     * Built once on first access, with this fragment as the purchase listener; it stays null if
     * there is no activity at that moment.
     */
    private val billingClient: BillingClient? by lazy {
        activity?.let {
            BillingClient.newBuilder(it).setListener(this).enablePendingPurchases().build()
        }
    }
    /**
     * Cleared before it is filled in init, so running init again does not add the SKUs twice.
     */
    private val skuList = ArrayList<String>()
    /**
     * One builder serves both the price query and the buy query, so init must set its SKU list and
     * type before either query runs.
     */
    private val params: SkuDetailsParams.Builder by lazy { SkuDetailsParams.newBuilder() }
    /**
     * Holds the label of the last failure passed to logEventFailed; a code with no branch, such as
     * OK, leaves the previous label in place.
     */
    var valueCode = ""

    override fun screenName(): String = nameTracking + "_View"

    override fun onResume() {
        super.onResume()
        // Starts an endless 500 ms pulse on the buy button half a second after resume; any
        // exception thrown while starting it is ignored.
        Handler().postDelayed({
            try {
                YoYo.with(Techniques.Pulse)
                    .duration(500L)
                    .repeat(Animation.INFINITE)
                    .playOn(binding.tvBuyNow)
            } catch (e: Exception) {
            }
        }, 500L)
    }

    /**
     * Turns a billing response code into the label that later goes out as the "Fail_Check"
     * parameter.
     */
    private fun logEventFailed(code: Int) {
        when (code) {
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                valueCode = "User_Canceled"
            }
            BillingClient.BillingResponseCode.ERROR -> {
                valueCode = "Error"
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                valueCode = "Billing_Unavailable"
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                valueCode = "Service_Unavailable"
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                valueCode = "Developer_Error"
            }

            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                valueCode = "Feature_Not_Supported"
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                valueCode = "Item_Unavailable"
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                valueCode = "Item_Already_Owned"

            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                valueCode = "Item_Not_Owned"

            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                valueCode = "Service_Disconnected"

            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                valueCode = "Service_Timeout"

            }
        }
    }

    override fun subscribeObserver(view: View) {
    }

    override fun init(view: View) {
        skuList.clear()
        skuList.add("iapforever")
        skuList.add("iaptest")
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        // The !! throws if the client could not be built. A ready client is priced at once;
        // otherwise prices load only when setup returns OK.
        if (billingClient!!.isReady) {
            setPrice()
        } else {
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        setPrice()
                    }
                }

                // Nothing reconnects after a disconnect, so prices stay unfilled until init runs
                // again.
                override fun onBillingServiceDisconnected() {
                }
            })
        }

        // Taps within 5000 ms of the previous one are ignored.
        binding.tvBuyNow.setPreventDoubleClickScaleView(5000L) {
            logEvent(nameTracking + "_Buy_Tap")
            // With no network a toast is shown and no query is made; a null context makes the !!
            // throw.
            if (!context?.let { haveNetworkConnection(it) }!!) {
                Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
                return@setPreventDoubleClickScaleView
            }
            // Details are queried again on every tap; a null or empty list does nothing, otherwise
            // the flow launches for the first entry returned.
            billingClient?.querySkuDetailsAsync(
                params.build()
            ) { responseCode: BillingResult, skuDetailsList: MutableList<SkuDetails>? ->
                if (skuDetailsList != null && skuDetailsList.size != 0) {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList[0])
                        .build()
                    activity?.let {
                        billingClient?.launchBillingFlow(it, billingFlowParams)
                    }
                }
            }
        }

        binding.tvClose.setPreventDoubleClickScaleView {
            logEvent(nameTracking + "_Later_Tap")
            // Only posts the event and logs the tap; this fragment does not close itself.
            EventBus.getDefault().post(EventIap(2, false, ""))
        }
    }

    /**
     * Writes the price of entry 0 to tvPrice and entry 1 to tvPriceRoot. With a null list nothing
     * is written; with one entry tvPrice is set and the failure on entry 1 is swallowed.
     */
    private fun setPrice() {
        billingClient?.querySkuDetailsAsync(
            params.build()
        ) { responseCode: BillingResult, skuDetailsList: MutableList<SkuDetails>? ->
            try {
                binding.tvPrice.text = skuDetailsList!![0].price.toString()
                binding.tvPriceRoot.text = skuDetailsList[1].price.toString()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * True when any network of type "WIFI" or "MOBILE" (any case) is connected; other types are
     * ignored. If reading the networks throws, it returns what was found so far, usually false.
     */
    fun haveNetworkConnection(ctx: Context): Boolean {
        var haveConnectedWifi = false
        var haveConnectedMobile = false
        try {
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.allNetworkInfo
            for (ni in netInfo) {
                if (ni.typeName.equals("WIFI", ignoreCase = true))
                    if (ni.isConnected)
                        haveConnectedWifi = true
                if (ni.typeName.equals("MOBILE", ignoreCase = true))
                    if (ni.isConnected)
                        haveConnectedMobile = true
            }
        } catch (e: Exception) {
            System.err.println(e.toString())
        }
        return haveConnectedWifi || haveConnectedMobile
    }

    /**
     * Starts the app's launch activity with CLEAR_TOP and CLEAR_TASK, then finishes the current
     * activity.
     */
    private fun restart() {
        activity?.let {
            val intent = it.baseContext?.packageManager
                ?.getLaunchIntentForPackage(it.baseContext?.packageName!!)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            it.finish()
        }
    }

    /**
     * Only purchases that include "iapforever" and are in the PURCHASED state are handled. One
     * that is already acknowledged changes nothing here.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.skus.contains("iapforever")) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (purchase.isAcknowledged) {
                } else {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                    // When acknowledgement returns OK, a purchase event is logged, PREMIUM is set
                    // and the app restarts. Any other result posts EventIap(3, true, "") and logs
                    // the mapped failure label.
                    CoroutineScope(Dispatchers.Default).launch {
                        withContext(Dispatchers.IO) {
                            billingClient?.acknowledgePurchase(
                                acknowledgePurchaseParams.build()
                            ) { billingResult: BillingResult ->
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    logEvent(nameTracking + "_Purchased")
                                    Constants.PREMIUM = true
                                    restart()
                                } else {
                                    EventBus.getDefault().post(
                                        EventIap(
                                            3,
                                            true,
                                            ""
                                        )
                                    )
                                    logEventFailed(billingResult.responseCode)
                                    logParams(nameTracking + "_Failed") { param("Fail_Check", valueCode) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Each purchase in an OK update goes to handlePurchase. Any other result, or OK with a
        // null list, logs a failure and posts EventIap(3, true, ""). For OK with a null list,
        // valueCode keeps its previous label.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            logEventFailed(billingResult.responseCode)
            logParams(nameTracking + "_Failed") { param("Fail_Check", valueCode) }
            EventBus.getDefault().post(
                EventIap(
                    3,
                    true,
                    ""
                )
            )
        }
    }


}
