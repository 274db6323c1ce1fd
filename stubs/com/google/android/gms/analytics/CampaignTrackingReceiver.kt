// Stand-in for Google Analytics' `CampaignTrackingReceiver` (its implementation artifact is not on
// Maven Central): receives the install-referrer broadcast and records the campaign, i.e. the
// referrer and its utm_* parameters, in shared preferences "campaign" and in logcat.
package com.google.android.gms.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

class CampaignTrackingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra("referrer") ?: return
        val query = Uri.parse("?" + Uri.decode(referrer))
        val editor = context.getSharedPreferences("campaign", Context.MODE_PRIVATE).edit()
            .putString("referrer", referrer)
        for (name in query.queryParameterNames) {
            if (name.startsWith("utm_")) editor.putString(name, query.getQueryParameter(name))
        }
        editor.apply()
        Log.d("CampaignTrackingReceiver", "campaign recorded: $referrer")
    }
}
