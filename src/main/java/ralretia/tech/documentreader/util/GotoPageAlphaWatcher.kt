/*
 * Dims the go-to-page OK button to 0.24 alpha while the input is empty or whitespace-only, and
 * restores full opacity otherwise. It changes only alpha, never isEnabled.
 */
package ralretia.tech.documentreader.util

import android.text.Editable
import android.text.TextWatcher
import ralretia.tech.documentreader.databinding.DialogGotoPageBinding

class GotoPageAlphaWatcher(
    private val binding: DialogGotoPageBinding,
) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Reads edtContent rather than the editable argument; because of trim(), input such as "
        // " counts as empty.
        if (binding.edtContent.text.trim().isEmpty()) {
            binding.btnOK.alpha = 0.24F
        } else {
            binding.btnOK.alpha = 1.0f
        }
    }


}
