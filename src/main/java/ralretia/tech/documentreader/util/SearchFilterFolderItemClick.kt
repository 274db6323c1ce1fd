/*
 * Forwards the chosen item's index and folder name to the callback and then dismisses the dialog,
 * so a single selection closes it.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog

internal class SearchFilterFolderItemClick(
    private val onClickItem: (Int, String) -> Unit,
    private val dialog: AlertDialog,
) : (Int, String) -> Unit {
    override fun invoke(index: Int, nameFolder: String) {
        onClickItem.invoke(index, nameFolder)
        dialog.dismiss()
    }
}
