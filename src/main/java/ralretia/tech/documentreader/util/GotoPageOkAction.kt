/*
 * OK handler for the go-to-page dialog. It passes the raw, untrimmed input text to the callback
 * and then dismisses the dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import ralretia.tech.documentreader.databinding.DialogGotoPageBinding

internal class GotoPageOkAction(
    private val binding: DialogGotoPageBinding,
    private val onClickOk: (String) -> Unit,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        // Empty input returns early, so neither the callback nor the dismissal runs and the dialog
        // stays open.
        if (binding.edtContent.text.isNullOrEmpty()) return
        onClickOk(binding.edtContent.text.toString())
        dialog.dismiss()
    }
}
