/*
 * Close handler for a file-detail AlertDialog: it logs "<prefix>_DialDetail_Close_Tap" when
 * tracking is enabled, runs the close callback, then dismisses the dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal class DetailFileCloseClick(
    private val isShowTracking: Boolean,
    private val logger: FirebaseAnalytics,
    private val nameTracking: String,
    private val onClickClose: () -> Unit,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        // With tracking off, nothing is logged, but the callback and dismissal still run.
        if (isShowTracking) {
            logger.logEvent(nameTracking + "_DialDetail_Close_Tap", Bundle.EMPTY)
        }
        onClickClose()
        dialog.dismiss()
    }
}
