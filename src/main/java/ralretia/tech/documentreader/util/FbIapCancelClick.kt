/*
 * Cancel handler for the first FbIAP dialog: it always logs a fixed, unprefixed tap event, runs
 * the finish callback, then dismisses the dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal class FbIapCancelClick(
    private val logger: FirebaseAnalytics,
    private val onFinish: () -> Unit,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        logger.logEvent("FbIAP_Dialog1_Cancel_Tap", Bundle.EMPTY)
        onFinish()
        dialog.dismiss()
    }
}
