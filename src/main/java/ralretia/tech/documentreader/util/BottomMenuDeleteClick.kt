/*
 * Callable object for a bottom-sheet menu's delete entry: it logs a tap event when tracking is on,
 * runs the delete callback, then dismisses the sheet.
 */
package ralretia.tech.documentreader.util

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

internal class BottomMenuDeleteClick(
    private val isTracking: Boolean,
    private val logger: FirebaseAnalytics,
    private val nameTracking: String,
    private val
    onDelete: () -> Unit,
    private val dialog: BottomSheetDialog
) :() -> Unit {
    override fun invoke() {
        if (isTracking) {
            // A prefix of X gives the event name X_Listfile_More_Delete_Tap, logged with no
            // parameters.
            logger.logEvent(nameTracking + "_Listfile_More_Delete_Tap", Bundle.EMPTY)
        }
        onDelete()
        dialog.dismiss()
    }
}
