/*
 * Cancel handler for the rename dialog: it optionally logs an analytics event whose name is built
 * from nameTracking, then runs the cancel callback and dismisses the dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal class RenameCancelClick(
    private val isShowTracking: Boolean,
    private val logger: FirebaseAnalytics,
    private val nameTracking : String,
    private val onClickCancel: () -> Unit,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        if (isShowTracking) {
            // For example, a nameTracking of "Home" logs the event "Home_DialRename_Cancel_Tap".
            logger.logEvent("${nameTracking}_DialRename_Cancel_Tap", Bundle.EMPTY)
        }
        onClickCancel()
        dialog.dismiss()
    }
}
