/*
 * Collects the checked format buttons into listSelected and reports either that selection or the
 * fallback list to the callback, then closes the dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import ralretia.tech.documentreader.databinding.DialogSearchFilterFormatBinding

internal class SearchFilterFormatOkClick(
    private val binding: DialogSearchFilterFormatBinding,
    private val listSelected: MutableList<String>,
    private val onClickOk: (List<String>, Boolean) -> Unit,
    private val list: List<String>,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        // Each check appends on its own, and listSelected is never cleared here, so it must start
        // empty to hold only this click's choices.
        if (binding.rbWord.isChecked) {
            listSelected.add("Word")
        }
        if (binding.rbExcel.isChecked) {
            listSelected.add("Excel")
        }
        if (binding.rbPowerPoint.isChecked) {
            listSelected.add("Powerpoint")
        }
        if (binding.rbPdf.isChecked) {
            listSelected.add("PDF")
        }
        // With nothing checked, the list given at construction is sent with false; otherwise the
        // selection is sent with true, so Word and PDF checked gives [Word, PDF] and true.
        if (listSelected.isEmpty()) {
            onClickOk.invoke(list, false)
        } else {
            onClickOk.invoke(listSelected, true)
        }
        dialog.dismiss()
    }

}
