/*
 * Records the selected payment option in the second feedback dialog and enables submit. It writes
 * three Ref holders that the submit action reads: the visible label, a fixed tracking name and a
 * numeric choice code. The tracking name is a constant per branch, so analytics does not depend on
 * the label text shown on screen.
 */
package ralretia.tech.documentreader.util

import android.view.View
import android.widget.RadioGroup
import kotlin.jvm.internal.Ref
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.DialogFeedbackIapOp2Binding

class FbIapOp2FeedbackListener(
    private val binding: DialogFeedbackIapOp2Binding,
    private val text: Ref.ObjectRef<String>,
    private val textTracking: Ref.ObjectRef<String>,
    private val choice: Ref.IntRef,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        binding.btnSubmit.alpha = 1.0f
        binding.btnSubmit.isEnabled = true
        when (checkedId) {
            R.id.rbFeedback1 -> {
                binding.edFeedback.visibility = View.GONE
                text.element = binding.rbFeedback1.text.toString()
                textTracking.element = "Visa/Master Card"
                choice.element = 1
            }

            R.id.rbFeedback2 -> {
                binding.edFeedback.visibility = View.GONE
                text.element = binding.rbFeedback2.text.toString()
                textTracking.element = "Paypal"
                choice.element = 2
            }

            R.id.rbFeedback3 -> {
                binding.edFeedback.visibility = View.GONE
                text.element = binding.rbFeedback3.text.toString()
                textTracking.element = "Google Pay"
                choice.element = 3
            }

            R.id.rbFeedback4 -> {
                binding.edFeedback.visibility = View.GONE
                text.element = binding.rbFeedback4.text.toString()
                textTracking.element = "Mobile Carrier"
                choice.element = 4
            }

            else -> {
                // Any other id counts as "Others", choice 5. The free-text field is shown, and
                // text is left as it was here, because the submit action reads and trims
                // edFeedback when choice is 5. For example, picking Paypal and then Others leaves
                // text holding the Paypal label until submit overwrites it.
                binding.edFeedback.visibility = View.VISIBLE
                textTracking.element = "Others"
                choice.element = 5
            }
        }
    }
}
