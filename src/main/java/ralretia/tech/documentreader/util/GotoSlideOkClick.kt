/*
 * OK handler for a text-input dialog that forwards the typed text to the callback and then
 * dismisses the dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import ralretia.tech.documentreader.databinding.DialogGotoSlideBinding

internal class GotoSlideOkClick(
    private val binding: DialogGotoSlideBinding,
    private val onClickOk: (String) -> Unit,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        // Empty or whitespace-only input does nothing and leaves the dialog open; the text passed
        // on is the raw content, so " 5 " stays " 5 ".
        if (binding.edtContent.text.trim().isNotEmpty()) {
            onClickOk(binding.edtContent.text.toString())
            dialog.dismiss()
        }
    }
}
