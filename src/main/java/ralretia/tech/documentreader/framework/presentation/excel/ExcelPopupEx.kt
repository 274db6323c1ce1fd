/*
 * Extension functions on ExcelFragment drive the Excel screen's option popup, file sharing and
 * sheet picker. The popup opens only when both a context and a document are present. Its favorite
 * actions change the in-memory document and then save it through documentActionViewModel. Picking
 * a sheet updates the viewer, the adapter highlight, the scroll position and positionSelect
 * together, so all four stay in step.
 */
package ralretia.tech.documentreader.framework.presentation.excel

import android.net.Uri
import ralretia.tech.documentreader.util.DialogUtil
import ralretia.tech.documentreader.util.shareFile

fun ExcelFragment.showPopupMore() {
    val context = context
    val document = document
    logEvent("Excel_Option_Tap")
    // If either is null, nothing opens; only the tap event above has been logged.
    if (context != null && document != null) {
        DialogUtil.showPopupDetail(
            context,
            lifecycle,
            binding.ivMore,
            isFavorite = document.isFavorite,
            onClickDetail = {
                logEvent("Excel_Option_Detail_Tap")
                logEvent("Excel_Option_DialDetail_Show")
                DialogUtil.showDialogDetailFile(
                    context,
                    lifecycle,
                    logger,
                    nameTracking = "",
                    isShowTracking = false,
                    file = document,
                    { logEvent("Excel_Option_DialDetail_Close_Tap") }
                )
            },
            onClickAddFavorite = {
                logEvent("Excel_Option_Fav_Tap")
                this.document?.let {
                    // The flag is set on the fragment's own document before the update call, so
                    // the UI state changes at once even though the completion callback is empty.
                    it.isFavorite = true
                    documentActionViewModel.updateDocument(it) {}
                }
            },
            onClickRemoveFavorite = {
                this.document?.let {
                    // This mirrors add-favorite by clearing the same flag and saving through the
                    // same view-model call.
                    it.isFavorite = false
                    documentActionViewModel.updateDocument(it) {}
                }
            },
            onClickShare = {
                logEvent("Excel_Option_Share_Tap")
                shareFile()
            }
        )
    }
}

fun ExcelFragment.shareFile() {
    // Any exception from parsing the URI or sharing is caught and dropped, so a failed share gives
    // no feedback.
    try {
        document?.let {
            // When no activity is attached, the safe call skips sharing.
            lifecycleActivity?.shareFile(it.path, Uri.parse(it.uri))
        }
    } catch (e: Exception) {
    }
}


/**
 * positionSelect marks the current sheet in the sheet list, and it is updated on each pick so the
 * next opening highlights the new choice.
 */
fun ExcelFragment.showSheetMore() {
    context?.let {
        DialogUtil.showBottomSelectSheet(it,
            lifecycle,
            listSheet,
            positionSelect,
            onClickItem = { pos ->
                // office viewer event: switch to the sheet at the given index
                mainControl?.actionEvent(0x40000001, pos)
                sheetAdapter.setSelectPosition(pos)
                binding.rvSheet.smoothScrollToPosition(pos)
                positionSelect = pos
            }) {}
    }
}
