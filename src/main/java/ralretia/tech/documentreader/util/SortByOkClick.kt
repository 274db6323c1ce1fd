package ralretia.tech.documentreader.util

import android.app.AlertDialog
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.DialogSortByBinding

internal class SortByOkClick(
    private val binding: DialogSortByBinding,
    private val onClickOk: (Int) -> Unit,
    private val dialog: AlertDialog
) : () -> Unit {
    /**
     * Maps the checked button to a code: A-Z is 1, Z-A 2, largest 3, minimum 4, last recent 5.
     */
    override fun invoke() {
        when (binding.radioGroup.checkedRadioButtonId) {
            R.id.rbAZ -> {
                onClickOk.invoke(1)
            }

            R.id.rbZA -> {
                onClickOk.invoke(2)
            }

            R.id.rbLargest -> {
                onClickOk.invoke(3)
            }

            R.id.rbMinimum -> {
                onClickOk.invoke(4)
            }

            R.id.rbLastRecent -> {
                onClickOk.invoke(5)
            }

            else -> {
                // Any other id, including no selection (-1), yields 6.
                onClickOk.invoke(6)
            }
        }
        dialog.dismiss()
    }

}
