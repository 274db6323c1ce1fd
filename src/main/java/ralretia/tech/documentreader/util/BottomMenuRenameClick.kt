/*
 * Callable object for a bottom-sheet menu's rename entry: it logs a tap event when tracking is on,
 * runs the rename callback, then dismisses the sheet.
 */
package ralretia.tech.documentreader.util

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

internal class BottomMenuRenameClick(
    private val isTracking: Boolean,
    private val logger: FirebaseAnalytics,
    private val nameTracking: String,
    private val onRename: () -> Unit,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        if (isTracking) {
            // A prefix of X gives the event name X_Listfile_More_Rename_Tap, logged with no
            // parameters.
            logger.logEvent(nameTracking + "_Listfile_More_Rename_Tap", Bundle.EMPTY)
        }
        onRename()
        dialog.dismiss()
    }
}
