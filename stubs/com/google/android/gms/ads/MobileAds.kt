// Stand-in for Google Mobile Ads (`com.google.android.gms.ads.*`: MobileAds, AdRequest, AdError,
// LoadAdError, FullScreenContentCallback): an ad service these machines lack. Plain stand-in:
// initialising completes at once, and no ad ever loads.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: () -> Unit) {
        Log.d("MobileAds", "initialized (stand-in: no ads are served) for ${context.packageName}")
        // Called at once, without the status object the SDK hands over.
        listener()
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String) {
    override fun toString() = "AdError(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}
}
