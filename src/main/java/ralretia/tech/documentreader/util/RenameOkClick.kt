/*
 * Confirms the rename dialog. It ignores blank input and logs the tap when tracking is on. It then
 * validates the name: a valid name is trimmed and handed to the callback and the dialog closes,
 * while an invalid name shows the error label and keeps the dialog open.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import ralretia.tech.documentreader.databinding.DialogRenameBinding
import java.util.Locale

internal class RenameOkClick(
    private val binding: DialogRenameBinding,
    private val isShowTracking: Boolean,
    private val logger: FirebaseAnalytics,
    private val nameTracking : String,
    private val onClickOk: (String) -> Unit,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        if (binding.edtContent.text.trim().isNotEmpty()) {
            if (isShowTracking) {
                // Logging comes before validation, so a tap on an invalid name is still recorded.
                logger.logEvent("${nameTracking}_DialRename_Ok_Tap", Bundle.EMPTY)
            }
            // Validation runs on a trimmed copy lowercased with Locale.ROOT, while the callback
            // receives the trimmed text in its original case.
            val name = binding.edtContent.text.trim().toString().lowercase(Locale.ROOT)
            if (name.isValidName()) {
                binding.tvError.gone()
                binding.edtContent.text.toString().let { onClickOk(it.trim()) }
                dialog.dismiss()
            } else {
                binding.tvError.show()
            }
        }
    }
}
