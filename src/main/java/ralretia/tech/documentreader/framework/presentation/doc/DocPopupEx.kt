/*
 * Extension functions on DocFragment that drive its overflow popup, file sharing and go-to-page
 * dialog. The popup gets the current document and its favorite state. Its callbacks log events,
 * set or clear isFavorite and persist it through documentActionViewModel, or pass to shareFile.
 * The go-to-page dialog checks the entered number against countPage before asking mainControl to
 * jump.
 */
package ralretia.tech.documentreader.framework.presentation.doc

import android.content.Context
import android.net.Uri
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.util.DialogUtil
import ralretia.tech.documentreader.util.shareFile

fun DocFragment.showPopupMore() {
    logEvent("Word_Option_Tap")
    val contextNonNull: Context? = context
    val documentNonNull = document
    // Shows nothing when the fragment has no context or no document is loaded, so the detail
    // callback can use both as non-null.
    if (contextNonNull == null || documentNonNull == null) return
    DialogUtil.showPopupDetail(
        contextNonNull, lifecycle,
        binding.ivMore,
        documentNonNull.isFavorite,
        onClickDetail = {
            logEvent("Word_Option_Detail_Tap")
            logEvent("Word_Option_DialDetail_Show")
            DialogUtil.showDialogDetailFile(
                contextNonNull,
                lifecycle,
                logger,
                "",
                false,
                documentNonNull
            ) { // dismiss
                logEvent("Word_Option_DialDetail_Close_Tap")
            }
        },
        onClickAddFavorite = {
            logEvent("Word_Option_Fav_Tap")
            document?.apply {
                // The favorite callbacks read document again rather than the captured value, so
                // nothing is updated if it is null by then.
                isFavorite = true
                documentActionViewModel.updateDocument(this, onComplete = {})
            }
        },
        {
            // The fourth argument clears the favorite flag, mirroring the add path.
            document?.apply {
                isFavorite = false
                documentActionViewModel.updateDocument(this, onComplete = {})
            }
        },
        {//share
            logEvent("Word_Option_Share_Tap")
            shareFile()
        })
}


fun DocFragment.shareFile() {
    try {
        // Shares only when both a document and lifecycleActivity exist; any exception thrown while
        // sharing is caught and ignored.
        document?.let { data ->
            lifecycleActivity?.shareFile(data.path, Uri.parse(data.uri))
        }
    } catch (e: Exception) {

    }
}

fun DocFragment.showDialogGotoPage() {
    val contextNonNull: Context = context ?: return
    DialogUtil.showDialogGotoPage(
        contextNonNull,
        lifecycle,
        1,
        countPage,
        onClickOk = { number ->
            logEvent("Word_Dialogpage_OK_Tap")
            if (number.toInt() != 0) {
                // The dialog takes one-based numbers and sends a zero-based index, so entering 3
                // with countPage 10 sends 2.
                if (countPage >= number.toInt()) {
                    // go to page (zero-based index)
                    mainControl?.actionEvent(
                        805306370,
                        (number.toInt() - 1)
                    )
                } else {
                    // A number above countPage still jumps, to the last page (index countPage -
                    // 1), and also shows the invalid-number warning.
                    mainControl?.actionEvent(805306370,
                        countPage - 1)
                    context?.let {
                        DialogUtil.showToastWarning(
                            it,
                            binding.groupDialog,
                            getString(R.string.invalid_page_number)
                        )
                    }
                }
            } else {
                // Zero only shows the warning and does not navigate.
                context?.let {
                    DialogUtil.showToastWarning(
                        it,
                        binding.groupDialog,
                        getString(R.string.invalid_page_number)
                    )
                }
            }

        }) {//cancel
        logEvent("Word_Dialogpage_Close_Tap")
    }
}
