/*
 * Feedback handler for the first FbIAP dialog that reads the chosen option, version and text from
 * Ref holders at tap time, so changes made after construction are seen. Both branches dismiss this
 * dialog. The e-mail branch calls onFinish directly, while option 2 hands it to the follow-up
 * dialog instead. The chosen option is logged last in every branch.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.test.dialognew.DialogLib
import kotlin.jvm.internal.Ref
import ralretia.tech.documentreader.R

internal class FbIapFeedbackClick(
    private val choice: Ref.IntRef,
    private val context: Context,
    private val logger: FirebaseAnalytics,
    private val lifecycle: Lifecycle,
    private val onFinish: () -> Unit,
    private val dialog: AlertDialog,
    private val version: Ref.ObjectRef<String>,
    private val text: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() {
        // Option 2 opens the follow-up dialog; any other choice sends the feedback by e-mail
        if (choice.element == 2) {
            // onFinish is wrapped in a lambda and given to the follow-up dialog rather than being
            // called here.
            DialogUtil.showDialogFbIapOp2(
                context,
                logger,
                lifecycle
            ) { onFinish() }
            dialog.dismiss()
        } else {
            // With app name X and version V, the subject reads "Feedback to X - V".
            val subject: String =
                "Feedback to " + context.getString(R.string.app_name) + " - " + version.element
            DialogLib.getInstance().sendEmailMoree(
                context, arrayOf(
                    "feedback@mail.example"
                ), subject, text.element
            )
            onFinish()
            dialog.dismiss()
        }
        val builder = ParametersBuilder()
        // A choice of 3 is logged as the value "op3"; the parameter key keeps its trailing colon.
        builder.param("FbIAP_Name:", "op" + choice.element)
        logger.logEvent("FbIAP_Dialog1_Param", builder.bundle)
    }
}
