/*
 * Cancel handler for a delete-confirmation AlertDialog: it logs the event
 * "<prefix>_DialDelete_Cancel_Tap" when tracking is enabled, then runs the cancel callback and
 * dismisses the dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal class ConfirmDeleteCancelClick(
    private val isShowTracking: Boolean,
    private val logger: FirebaseAnalytics,
    private val nameTracking: String,
    private val onClickCancel: () -> Unit,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        // With isShowTracking false, only the event is skipped; the callback and dismissal still
        // happen.
        if (isShowTracking) {
            logger.logEvent(nameTracking + "_DialDelete_Cancel_Tap", Bundle.EMPTY)
        }
        onClickCancel()
        dialog.dismiss()
    }
}
