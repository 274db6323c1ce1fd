/*
 * Confirm handler for a delete-confirmation AlertDialog: it logs "<prefix>_DialDelete_Delete_Tap"
 * when tracking is enabled, runs the confirm callback, then dismisses the dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal class ConfirmDeleteOkClick(
    private val isShowTracking: Boolean,
    private val logger: FirebaseAnalytics,
    private val nameTracking: String,
    private val onClickOk: () -> Unit,
    private val dialog : AlertDialog
) : () -> Unit {
    override fun invoke() {
        if (isShowTracking) {
            logger.logEvent(nameTracking + "_DialDelete_Delete_Tap", Bundle.EMPTY)
        }
        // The callback runs whether or not tracking is enabled.
        onClickOk()
        dialog.dismiss()
    }
}
