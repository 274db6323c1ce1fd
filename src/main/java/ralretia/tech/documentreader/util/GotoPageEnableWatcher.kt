/*
 * Enables the go-to-page OK button at full opacity when the input has any text. When the input is
 * empty, it disables the button and dims it to 0.24 alpha.
 */
package ralretia.tech.documentreader.util

import android.text.Editable
import android.text.TextWatcher
import ralretia.tech.documentreader.databinding.DialogGotoPageBinding

class GotoPageEnableWatcher(private val binding: DialogGotoPageBinding) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // The text is not trimmed here, so whitespace-only input such as " " still enables the
        // button.
        if (binding.edtContent.text.isNullOrEmpty()) {
            binding.btnOK.isEnabled = false
            binding.btnOK.alpha = 0.24F
        } else {
            binding.btnOK.isEnabled = true
            binding.btnOK.alpha = 1.0f
        }
    }


}
