// Stand-in for Google Mobile Ads' app-open ad (`com.google.android.gms.ads.appopen.AppOpenAd`):
// no ad service here, so every load is logged and reports failure ("no fill") through the
// callback, and no AppOpenAd is ever handed out.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class AppOpenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity?)

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}

        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            request: AdRequest,
            orientation: Int,
            loadCallback: AppOpenAdLoadCallback
        ) {
            Log.d("AppOpenAd", "load $adUnitId: no fill")
            // Fails at once on the caller's thread; the SDK reports later.
            loadCallback.onAdFailedToLoad(LoadAdError(3, "No fill: $adUnitId"))
        }
    }
}
