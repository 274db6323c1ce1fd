/*
 * Maps the checked radio button of the sort dialog to a sort constant from AppConstants, passes
 * that constant to the callback and then dismisses the dialog.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.DialogSortByBinding

internal class SortByOkClick(
    private val binding: DialogSortByBinding,
    private val onClickOk: (Int) -> Unit,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        // Exactly one constant is sent per click; for example, rbAZ sends SORT_BY_AZ and rbLargest
        // sends SORT_BY_Largest.
        when (binding.radioGroup.checkedRadioButtonId) {
            R.id.rbAZ -> {
                onClickOk.invoke(AppConstants.SORT_BY_AZ)
            }

            R.id.rbZA -> {
                onClickOk.invoke(AppConstants.SORT_BY_ZA)
            }

            R.id.rbLargest -> {
                onClickOk.invoke(AppConstants.SORT_BY_Largest)
            }

            R.id.rbMinimum -> {
                onClickOk.invoke(AppConstants.SORT_BY_Minimum)
            }

            R.id.rbLastRecent -> {
                onClickOk.invoke(AppConstants.SORT_BY_LastRecent)
            }

            else -> {
                // Any other id, including -1 when no button is checked, falls back to
                // TIME_CREATED.
                onClickOk.invoke(AppConstants.TIME_CREATED)
            }
        }
        dialog.dismiss()
    }

}
