/*
 * Handles a radio selection in the feedback dialog. It enables the submit button and writes the
 * choice into two Ref holders owned by the caller: the option's label text and a numeric choice
 * code. The caller reads those holders later, so they only hold a selection after this listener
 * has fired at least once.
 */
package ralretia.tech.documentreader.util

import android.view.View
import android.widget.RadioGroup
import kotlin.jvm.internal.Ref
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.DialogFeedbackIapBinding

class FbIapFeedbackListener(
    private val binding: DialogFeedbackIapBinding,
    private val text: Ref.ObjectRef<String>,
    private val choice: Ref.IntRef,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Submit stays dimmed and disabled until the first check; any selection, the fallback
        // branch included, turns it on.
        binding.btnSubmit.alpha = 1.0f
        binding.btnSubmit.isEnabled = true
        when (checkedId) {
            R.id.rbFeedback1 -> {
                binding.edFeedback.visibility = View.GONE
                text.element = binding.rbFeedback1.text.toString()
                choice.element = 1
            }

            R.id.rbFeedback2 -> {
                binding.edFeedback.visibility = View.GONE
                text.element = binding.rbFeedback2.text.toString()
                choice.element = 2
            }

            R.id.rbFeedback3 -> {
                binding.edFeedback.visibility = View.GONE
                text.element = binding.rbFeedback3.text.toString()
                choice.element = 3
            }

            R.id.rbFeedback4 -> {
                binding.edFeedback.visibility = View.GONE
                text.element = binding.rbFeedback4.text.toString()
                choice.element = 4
            }

            else -> {
                // Any id other than the first four counts as the fifth option, records code 6 and
                // keeps the free-text field hidden like the other branches.
                binding.edFeedback.visibility = View.GONE
                text.element = binding.rbFeedback5.text.toString()
                choice.element = 6
            }
        }
    }
}
