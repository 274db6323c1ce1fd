/*
 * Close handler for a selection bottom sheet: it writes a debug log line, runs the close callback,
 * then dismisses the sheet.
 */
package ralretia.tech.documentreader.util

import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSelectCloseClick(
    private val onClickClose: () -> Unit,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        Log.d("veit", "showBottomSelectSheet: close")
        onClickClose()
        dialog.dismiss()
    }
}
