/*
 * Shows an app-open ad when the app process comes to the foreground, and keeps one loaded ad ready
 * for the next time. The init block registers the class as activity lifecycle callbacks, to track
 * the current activity, and as a ProcessLifecycleOwner observer, so onStart runs on each process
 * ON_START. onStart passes a 3-second throttle kept in AppConstants.openAds, then
 * showAdIfAvailable either shows the cached appOpenAd or asks fetchAd to load one. Each show
 * callback clears the ad and fetches the next one. The callbacks also set shared flags in
 * AppConstants, and a dismissal posts an EventIap.
 */
package ralretia.tech.documentreader.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ralretia.ads.AdsController
import org.greenrobot.eventbus.EventBus
import ralretia.tech.documentreader.framework.presentation.common.EventIap

class AppOpenManager(private val application: Application) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private val LOG_TAG = "AppOpenManager"

    private val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

    /**
     * Null until a load succeeds. It is cleared again when a show ends or fails, or when any
     * activity is destroyed.
     */
    var appOpenAd: AppOpenAd? = null

    /**
     * Set on start and resume, cleared on destroy; this is the activity handed to show.
     */
    private var currentActivity: Activity? = null

    /**
     * True from onAdShowedFullScreenContent until the ad is dismissed; it blocks a second show.
     */
    private var isShowingAd = false

    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    var count = 0
    var count2 = 0
    var count3 = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The first start in a window clears openAds, and a Handler sets it back after 3000 ms. A
        // start within those 3 seconds neither shows nor fetches.
        if (AppConstants.openAds) {
            AppConstants.openAds = false
            Handler().postDelayed({ AppConstants.openAds = true }, 3000)
            showAdIfAvailable()
        }
    }

    private fun showAdIfAvailable() {
        // All four conditions must hold. If any fails, the code calls fetchAd, which does nothing
        // while an ad is already cached, so a cached ad with checkInter true stays unused.
        if (!isShowingAd && isAdAvailable() && !AppConstants.checkInter && !AdsController.instance.isPremium) {
            val fullScreenContentCallback=
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        appOpenAd = null
                        isShowingAd = false
                        // Both the showed and dismissed callbacks set checkInter to true, and
                        // nothing in this class sets it back to false. Later shows need other code
                        // to reset it.
                        AppConstants.checkInter = true
                        AppConstants.checkShowOpenApp = false
                        // Tells EventBus subscribers the ad closed, then starts loading the next
                        // ad.
                        EventBus.getDefault().post(EventIap(1, true, "IAP_Openads"))
                        fetchAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        if (AdsController.instance.debugMode) {
                            Toast.makeText(
                                application.applicationContext,
                                AD_UNIT_ID,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        Log.i("dsadsadasasdsadasasđa","fail")
                        // An ad that failed to show is not tried again: a new one is requested
                        appOpenAd = null
                        fetchAd()
                    }

                    override fun onAdShowedFullScreenContent() {
                        if (AdsController.instance.debugMode) {
                            Toast.makeText(
                                application.applicationContext,
                                AD_UNIT_ID,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        AppConstants.checkShowOpenApp = true
                        AppConstants.checkInter = true
                        isShowingAd = true
                    }
                }
            // The !! assertions rely on the isAdAvailable check just above on the same thread.
            appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
            appOpenAd!!.show(currentActivity)
        } else {
            fetchAd()
        }
    }

    fun fetchAd() {
        // No request is made while an ad is cached or for premium users. A second call during a
        // pending load is not blocked, because appOpenAd stays null until onAdLoaded.
        if (!isAdAvailable()&& !AdsController.instance.isPremium) {
            loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    // showAdIfAvailable shows this stored ad on the next qualifying start.
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failed load leaves appOpenAd null, so the next start tries again through
                    // the else branch of showAdIfAvailable.
                    super.onAdFailedToLoad(loadAdError)
                }
            }

            val request = getAdRequest()
            Log.i("dsadsadasasdsadasasđa","vao")
            AppOpenAd.load(
                application, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback as AppOpenAd.AppOpenAdLoadCallback
            )
        }
    }


    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }


    fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    /**
     * Destroying any activity drops the cached ad, so the next start must load a new one.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
        appOpenAd = null
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    /**
     * These remaining callbacks do nothing; they only satisfy ActivityLifecycleCallbacks.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {

    }
}
