/*
 * Cancel handler for the go-to-page dialog: it runs the cancel callback first, then dismisses the
 * dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog

internal class GotoPageCancelAction(
    private val onClickCancel: () -> Unit,
    private val dialog: AlertDialog,
    ) : () -> Unit {
    override fun invoke() {
        onClickCancel.invoke()
        dialog.dismiss()
    }
}
