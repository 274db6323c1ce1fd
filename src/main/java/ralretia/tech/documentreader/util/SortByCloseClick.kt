/*
 * Runs the close callback and then dismisses the sort dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog

internal class SortByCloseClick(
    private val onClickClose: () -> Unit,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        onClickClose.invoke()
        dialog.dismiss()
    }
}
