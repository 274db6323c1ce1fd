// Stand-in for the maker's rate/feedback dialog library (`com.test.dialognew.DialogLib`), which no
// registry serves. A small working replacement built in code: a star rating dialog; 4-5 stars open
// the app's store page, 1-3 stars lead to a feedback dialog; and a feedback e-mail intent.
package com.test.dialognew

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import android.widget.RatingBar

class DialogLib private constructor() {

    fun showDialogRate(context: Context?, listener: DialogNewInterface, rateCallback: RateCallback) {
        if (context == null) return
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
            layoutParams = LinearLayout.LayoutParams(-2, -2)
        }
        val content = LinearLayout(context).apply {
            gravity = android.view.Gravity.CENTER
            addView(ratingBar)
        }
        var rated = false
        val dialog = AlertDialog.Builder(context)
            .setTitle("Rate this app")
            .setMessage("How do you like it?")
            .setView(content)
            .setPositiveButton("Rate") { _, _ ->
                rated = true
                val rate = ratingBar.rating.toInt()
                if (rate >= 4) {
                    listener.onRate(rate)
                    openStorePage(context)
                } else {
                    rateCallback.onFBShow(rate)
                    showDialogFeedback(context, listener)
                }
            }
            .setNegativeButton("Cancel", null)
            .setOnDismissListener { if (!rated) listener.onCancel() }
            .create()
        dialog.show()
        val rateButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        rateButton.isEnabled = false
        ratingBar.setOnRatingBarChangeListener { _, rating, _ -> rateButton.isEnabled = rating >= 1f }
    }

    private fun openStorePage(context: Context) {
        val id = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private fun showDialogFeedback(context: Context, listener: DialogNewInterface) {
        var chosen = false
        AlertDialog.Builder(context)
            .setTitle("What should we improve?")
            .setItems(arrayOf("Too many ads", "Hard to use", "Missing features", "Other")) { _, which ->
                chosen = true
                listener.onFB(which)
            }
            .setNegativeButton("Cancel", null)
            .setOnDismissListener { if (!chosen) listener.onCancelFb() }
            .show()
    }

    fun sendEmailMoree(context: Context, emails: Array<String>, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, emails)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(intent, "Send feedback").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private val instance = DialogLib()

        @JvmStatic
        fun getInstance(): DialogLib = instance
    }
}
