/*
 * Submits the second feedback dialog. It settles the feedback text, then asks DialogLib to compose
 * an email whose subject holds the app name and the version from a shared Ref. After that it logs
 * the tracking name to Firebase Analytics, runs the finish callback and dismisses the dialog. It
 * relies on the selection listener having already filled choice, text and textTracking.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.test.dialognew.DialogLib
import kotlin.jvm.internal.Ref
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.DialogFeedbackIapOp2Binding

internal class FbIapOp2SubmitAction(
    private val choice: Ref.IntRef,
    private val text: Ref.ObjectRef<String>,
    private val binding: DialogFeedbackIapOp2Binding,
    private val context: Context,
    private val version: Ref.ObjectRef<String>,
    private val logger: FirebaseAnalytics,
    private val textTracking: Ref.ObjectRef<String>,
    private val onFinish: () -> Unit,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        // Choice 5 is the typed "Others" answer, so its text is read from the field only at submit
        // time, trimmed.
        if (choice.element == 5) {
            text.element = binding.edFeedback.text.toString().trim()
        }
        DialogLib.getInstance().sendEmailMoree(
            context,
            arrayOf("feedback@docreader.example"),
            "Feedback to ${context.getString(R.string.app_name)} - ${version.element}",
            text.element,
        )
        logger.logEvent("FbIAP_Dialog2_Param") {
            param("FbIAP_Name:", textTracking.element)
        }
        onFinish.invoke()
        dialog.dismiss()
    }
}
