/*
 * Cancel handler for the second feedback dialog. It logs a cancel event with an empty bundle, runs
 * the finish callback, then dismisses the dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal class FbIapOp2CancelAction(
    private val logger: FirebaseAnalytics,
    private val onFinish: () -> Unit,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        logger.logEvent("FbIAP_Dialog2_Cancel_Tap", Bundle.EMPTY)
        onFinish.invoke()
        dialog.dismiss()
    }
}
