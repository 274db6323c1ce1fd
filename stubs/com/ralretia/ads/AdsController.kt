// Stand-in for the maker's ad library (`com.ralretia.ads.AdsController`), which no registry
// serves. Plain stand-in: it records its setup and serves no ads; the user is unpaid
// (isPremium false) unless a test sets it.
package com.ralretia.ads

import android.app.Activity
import android.util.Log
import androidx.lifecycle.Lifecycle

class AdsController private constructor() {
    var isPremium = false
    var debugMode = false

    companion object {
        val instance = AdsController()

        @JvmStatic
        fun init(
            activity: Activity,
            debugMode: Boolean,
            appIds: ArrayList<String>,
            packageName: String,
            adIdFiles: ArrayList<String>,
            lifecycle: Lifecycle
        ) {
            instance.debugMode = debugMode
            Log.d("AdsController", "init $packageName apps=$appIds ids=$adIdFiles in ${activity.javaClass.simpleName} (${lifecycle.currentState})")
        }
    }
}
