/*
 * Item handler for a selection bottom sheet that forwards the chosen fragment id to the caller and
 * then dismisses the sheet.
 */
package ralretia.tech.documentreader.util

import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSelectItemClick(
    private val onClickItem: (idFragment: Int) -> Unit,
    private val dialog: BottomSheetDialog
) : (Int) -> Unit {
    /**
     * idFragment is the value passed to the callback.
     */
    override fun invoke(idFragment: Int) {
        Log.d("veit", "showBottomSelectSheet: click")
        // The id is passed through unchanged, before the sheet closes.
        onClickItem(idFragment)
        dialog.dismiss()
    }
}
