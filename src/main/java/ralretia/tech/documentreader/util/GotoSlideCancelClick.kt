/*
 * Runs the supplied cancel callback first and then dismisses the given dialog, acting as a
 * no-argument function object.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog

internal class GotoSlideCancelClick(
    private val onClickCancel: () -> Unit,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        onClickCancel()
        dialog.dismiss()
    }
}
