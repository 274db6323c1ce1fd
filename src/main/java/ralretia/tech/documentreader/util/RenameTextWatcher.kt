/*
 * Keeps the rename dialog's OK button in step with the input: it is fully opaque when the trimmed
 * text is non-empty and dimmed to 0.24 alpha otherwise.
 */
package ralretia.tech.documentreader.util

import android.text.Editable
import android.text.TextWatcher
import ralretia.tech.documentreader.databinding.DialogRenameBinding

internal class RenameTextWatcher(
    private val binding: DialogRenameBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Reads the bound field instead of s and changes only alpha; the button stays clickable,
        // and RenameOkClick ignores blank input.
        val name = binding.edtContent.text.trim()
        if (name.isNotEmpty()) {
            binding.btnOK.alpha = 1f
        } else {
            binding.btnOK.alpha = 0.24f
        }
    }
}
