package ralretia.tech.documentreader.util

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.analytics.CampaignTrackingReceiver
import ralretia.tech.documentreader.framework.MainActivity

fun MainActivity.initCampaign() = checkInstallReferrer(this)

//Check campaign - Pass in current activity
private fun checkInstallReferrer(activity: MainActivity) {
    // Once a referrer has been handled the flag is stored, and later launches return here without
    // connecting.
    if (activity.getPreferences(Context.MODE_PRIVATE)
            .getBoolean(prefKey, false)
    ) return

    val referrerClient = InstallReferrerClient.newBuilder(activity).build()
    // Only the connection is started on the background executor; the listener callbacks are
    // delivered by the referrer client.
    activity.backgroundExecutor.execute {
        getInstallReferrerFromClient(activity, referrerClient)
    }

}

private fun getInstallReferrerFromClient(
    activity: MainActivity,
    referrerClient: InstallReferrerClient,
) {
    referrerClient.startConnection(object : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // Any response other than OK ends the connection and leaves the flag unset, so the
            // next launch tries again.
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // Connection established, get referrer url
                    val response = try {
                        referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // After a RemoteException the flag is not set and the connection is
                        // ended; the lookup is retried on a later launch.
                        referrerClient.endConnection()
                        return
                    }
                    val referrerUrl = response!!.installReferrer
                    Log.d("AppDebug", " Url ${referrerUrl}")
                    trackInstallReferrer(activity, referrerUrl)
                    // The flag is set only after tracking has been posted, so a failure before
                    // this point leads to a retry.
                    activity.getPreferences(Context.MODE_PRIVATE).edit()
                        .putBoolean(prefKey, true).apply()
                    referrerClient.endConnection()
                }
                else -> referrerClient.endConnection()
            }
        }

        override fun onInstallReferrerServiceDisconnected() {
        }
    })
}

const val prefKey = "checkedInstallReferrer"

//Method to simulate broadcast
private fun trackInstallReferrer(activity: MainActivity, referrerUrl: String) {
    // Posted to the main looper because a broadcast receiver's onReceive normally runs on the main
    // thread.
    Handler(activity.mainLooper).post {
        val receiver = CampaignTrackingReceiver()

        // Builds the Play Store install referrer broadcast by hand and passes it straight to the
        // receiver, without sending a system broadcast.
        val intent = Intent("com.android.vending.INSTALL_REFERRER")
        intent.putExtra("referrer", referrerUrl)

        receiver.onReceive(activity.applicationContext, intent)
    }
}
