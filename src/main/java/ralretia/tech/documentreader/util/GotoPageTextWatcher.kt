/*
 * Sets the OK button's activated state from whether the edited text is non-empty, reading the
 * callback's own argument. It leaves isEnabled and alpha untouched.
 */
package ralretia.tech.documentreader.util

import android.text.Editable
import android.text.TextWatcher
import ralretia.tech.documentreader.databinding.DialogGotoPageBinding

class GotoPageTextWatcher(
    private val binding: DialogGotoPageBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        binding.btnOK.isActivated = !s.isNullOrEmpty()
    }

}
