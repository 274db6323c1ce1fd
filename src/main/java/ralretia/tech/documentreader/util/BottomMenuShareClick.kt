/*
 * Callable object for a bottom-sheet menu's share entry: it logs a tap event when tracking is on,
 * runs the share callback, then dismisses the sheet.
 */
package ralretia.tech.documentreader.util

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

internal class BottomMenuShareClick(
    private val isTracking: Boolean,
    private val logger: FirebaseAnalytics,
    private val nameTracking: String,
    private val onShare: () -> Unit,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        if (isTracking) {
            logger.logEvent(nameTracking + "_Listfile_More_Share_Tap", Bundle.EMPTY)
        }
        onShare()
        // Dismissal comes last, after any logging and after the share callback has returned.
        dialog.dismiss()
    }
}
