/*
 * Callable that only dismisses the given bottom sheet, so it can be passed wherever a () -> Unit
 * click handler is expected.
 */
package ralretia.tech.documentreader.util

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomMenuDismissClick(private val dialog: BottomSheetDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
