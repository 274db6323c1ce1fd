/*
 * Shows the options popup anchored to binding.ivMore for the document currently shown. Each choice
 * logs an event and then opens the detail dialog, saves a favorite change through
 * documentActionViewModel, or shares the file.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint

import android.net.Uri
import ralretia.tech.documentreader.util.DialogUtil
import ralretia.tech.documentreader.util.shareFile

public fun PowerPointFragment.showMore() {
    val context = getContext()
    // If the fragment is detached or no document is loaded, nothing happens and no popup appears.
    if (context != null) {
        val document = document
        if (document != null) {
            // The favorite callbacks change isFavorite on the shared document object before saving
            // it, so the in-memory value changes even though the update's completion callback is
            // empty.
            DialogUtil.showPopupDetail(
                context, getLifecycle(), binding.ivMore,
                document.isFavorite, onClickDetail = {
                    logEvent("PP_Option_Detail_Tap")
                    logEvent("PP_Option_DialDetail_Show")
                    DialogUtil.showDialogDetailFile(
                        context,
                        lifecycle,
                        logger,
                        "Fav",
                        false,
                        document
                    ) {
                        logEvent("PP_Option_DialDetail_Close_Tap")
                    }
                }, onClickAddFavorite = {
                    logEvent("PP_Option_Fav_Tap")
                    document.isFavorite = true
                    documentActionViewModel.updateDocument(document) {}
                }, onClickRemoveFavorite = {
                    logEvent("PP_Option_Fav_Tap")
                    document.isFavorite = false
                    documentActionViewModel.updateDocument(document) {}
                }, onClickShare = {
                    logEvent("PP_Option_Share_Tap")
                    lifecycleActivity?.let {
                        // The share is skipped if lifecycleActivity is null. The stored uri string
                        // is parsed again with Uri.parse on every tap.
                        it.shareFile(document.path, Uri.parse(document.uri))
                    }
                },
            )
        }
    }
}
