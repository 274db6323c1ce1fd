/*
 * Callable object for a bottom-sheet menu's detail entry: it logs a tap event when tracking is on,
 * runs the detail callback, then dismisses the sheet.
 */
package ralretia.tech.documentreader.util

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

internal class BottomMenuDetailClick(
    private val isTracking: Boolean,
    private val logger: FirebaseAnalytics,
    private val nameTracking: String,
    private val onDetail: () -> Unit,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        if (isTracking) {
            logger.logEvent(nameTracking + "_Listfile_More_Detail_Tap", Bundle.EMPTY)
        }
        // The callback runs while the sheet is still showing, and dismissal follows it.
        onDetail()
        dialog.dismiss()
    }
}
