/*
 * Wires the favorites screen's behaviour as extension functions on FavoriteFragment: the banner
 * ad, toolbar and selection-mode clicks, opening a document in the viewer for its type, renaming,
 * deleting and the one-time rating prompt. Most actions call a documentActionViewModel method and
 * refresh the screen in its callback. The refresh fetches favorites again, sorts them with
 * sortFile under prefUtil.sortBy and submits them to documentAdapter. Selection mode is state
 * shared by showDelete, documentAdapter.longClick and documentAdapter.hashMapSelect, and leaving
 * it resets all three, followed by notifyDataSetChanged so every row redraws.
 */
package ralretia.tech.documentreader.framework.presentation.favorite

import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.findNavController
import com.test.dialognew.DialogLib
import com.test.dialognew.DialogNewInterface
import com.test.dialognew.RateCallback
import org.greenrobot.eventbus.EventBus
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.framework.presentation.common.EventIap
import ralretia.tech.documentreader.util.AppConstants
import ralretia.tech.documentreader.util.DialogUtil
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.setPreventDoubleClick
import ralretia.tech.documentreader.util.setPreventDoubleClickScaleView
import ralretia.tech.documentreader.util.show
import ralretia.tech.documentreader.util.sortFile

fun FavoriteFragment.loadBanner() {
    showAdsBanner(
        "ADMOB_Favourite_Banner_Adaptive",
        binding.adViewGroup,
        binding.layoutAd
    )
}

/**
 * Must run after binding is available, since every listener here is attached to a view reached
 * through binding.
 */
fun FavoriteFragment.initEvent() {

    binding.apply {

        // The purchase screen is not opened here; whatever subscribes to EventIap on the default
        // EventBus reacts to the posted event.
        imvIap.setPreventDoubleClick {
            EventBus.getDefault().post(
                EventIap(
                    1,
                    false,
                    "IAP_Favorite_Icon"
                )
            )
        }

        ivSearch.setPreventDoubleClickScaleView(500L) {
            logEvent("ListFAV_Search_Tap")
            safeNav(
                R.id.favoriteFragment,
                FavoriteFragmentDirections.actionFavoriteFragmentToSearchFragment(
                    "favorite", "SearchFav"
                )
            )
        }

        ivMore.setPreventDoubleClickScaleView(500L) {
            logEvent("ListFAV_Option_Tap")
            // context is null once the fragment is detached, and then no popup is shown; the first
            // lambda handles Sort by and the second enters selection mode.
            context?.let { context ->
                DialogUtil.showPopupMenuFileList(
                    context, lifecycle, ivMore,
                    {
                        logEvent("ListFAV_Option_Sortby_Tap")
                        DialogUtil.showDialogSortBy(
                            context, lifecycle, prefUtil.sortBy,
                            {
                                logEvent("LiistFAV_Dialogsort_Cancel_Tap")
                            },
                            { index ->
                                logEvent("LiistFAV_Dialogsort_OK_Tap")
                                // The choice is saved before the reload because sortFile takes
                                // prefUtil, not index, so it reads the order from there.
                                prefUtil.sortBy = index
                                
                                // Log dialog sort parameters
                                val sortName = when (index) {
                                    // Each known sort constant maps to the label sent with the
                                    // analytics event, and any other index is logged as
                                    // date_created.
                                    AppConstants.SORT_BY_AZ -> "SORT_BY_AZ"
                                    AppConstants.SORT_BY_ZA -> "SORT_BY_ZA"
                                    AppConstants.SORT_BY_Largest -> "Size_ascending"
                                    AppConstants.SORT_BY_Minimum -> "Size_descending"
                                    AppConstants.SORT_BY_LastRecent -> "SORT_BY_LastRecent"
                                    else -> "date_created"
                                }
                                logParams("ListFAV_Dialogsort_Param") {
                                    param("Dialogsort_Name", sortName)
                                }
                                // Favorites are fetched again rather than re-sorting currentList,
                                // and a null result leaves the shown list unchanged.
                                documentActionViewModel.getFavoriteDocument(true) {
                                    if (it != null) {
                                        documentAdapter.submitList(sortFile(prefUtil, it))
                                        // The scroll to the top is posted on the main looper 100
                                        // ms after the new list is submitted, and any exception it
                                        // throws, such as from a binding no longer available, is
                                        // swallowed.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            try { binding.rvDocument.scrollToPosition(0) } catch (e: Exception) {}
                                        }, 100L)
                                    }
                                }
                            }
                        )
                    },
                    {
                        logEvent("ListFAV_Option_Select_Tap")
                        logEvent("SelectFAV_Show")
                        logScreen("SelectFAV_View")
                        // showDelete(true) and the adapter's longClick flag together mark
                        // selection mode, the full redraw lets every row pick that up, and the
                        // counter starts at 0 because nothing is selected yet.
                        showDelete(true)
                        documentAdapter?.longClick = true
                        documentAdapter?.notifyDataSetChanged()
                        tvSelectSize.text = "${getString(R.string.select)}: 0"
                    }
                )
            }
        }

        ivBack.setPreventDoubleClickScaleView(500L) {
            findNavController().popBackStack()
        }

        ivClear.setPreventDoubleClickScaleView(500L) {
            logEvent("SelectFAV_Back_Tap")
            showDelete(false)
            // Leaving selection mode also drops every selected entry, so the next selection starts
            // empty.
            documentAdapter.hashMapSelect.clear()
            documentAdapter.longClick = false
            documentAdapter.notifyDataSetChanged()
        }

        tvDelete.setPreventDoubleClickScaleView(500L) {
            logEvent("SelectFAV_Delete_Tap")
            context?.let { context ->
                DialogUtil.showDialogConfirmDelete(
                    context, lifecycle, logger, "Fav", false,
                    {
                        // Read once so the loop and all of its callbacks index the same list.
                        val listSelect = documentAdapter.listSelect()
                        
                        // Log delete number parameter
                        logParams("SelectFAV_Delete_Param") {
                            param("Delete_Number", listSelect.size.toString())
                        }

                        // The callbacks run after this loop, so by then last is the index of the
                        // last file that was deleted.
                        var last = -1
                        for (i in listSelect.indices) {
                            // The file is removed from storage first, and only when that returns
                            // true is its record deleted and last moved. For example, with three
                            // selected where the second fails, last ends at 2 and only the third
                            // callback resets the screen.
                            if (docViewModel.deleteFile(listSelect[i])) {
                                last = i
                                documentActionViewModel.deleteDocument(listSelect[i]) {
                                    // Matched by idDocument, so the row is found whether or not
                                    // the adapter's item equals the selected object.
                                    val shownDocument =
                                        documentAdapter.currentList.firstOrNull { it.idDocument == listSelect[i].idDocument }

                                    if (shownDocument != null) {
                                        // The row found by idDocument leaves with the list the
                                        // adapter holds.
                                        documentAdapter.submitList(documentAdapter.currentList - shownDocument)
                                        // Only the callback for the last deleted file resets
                                        // selection mode and reloads the list.
                                        if (i == last) {
                                            showDelete(false)
                                            documentAdapter.hashMapSelect.clear()
                                            documentAdapter.longClick = false
                                            documentAdapter.notifyDataSetChanged()

                                            // After the one-by-one removals, favorites are
                                            // reloaded and sorted so the list matches the stored
                                            // data, and the empty-state views follow the reloaded
                                            // size.
                                            documentActionViewModel.getFavoriteDocument(true) { favorites ->

                                                if (favorites != null) {
                                                    check = false
                                                    documentAdapter.submitList(
                                                        sortFile(prefUtil, favorites)
                                                    )

                                                    if (favorites.isEmpty()) {
                                                        ivEmpty.show()
                                                        tvEmpty.show()
                                                    } else {
                                                        ivEmpty.gone()
                                                        tvEmpty.gone()
                                                    }
                                                }
                                                this@initEvent.context?.let { context ->
                                                    DialogUtil.showToastSuccess(
                                                        context,
                                                        binding.groupDialog,
                                                        getString(R.string.deleted)
                                                    )
                                                }

                                            }
                                        }

                                    }
                                }
                            }
                        }

                    },
                    {})
            }
        }
    }
}

fun FavoriteFragment.nextFragment(selectedDocument: Document) {
    // Stamping the current time before saving makes the stored record carry the moment it was last
    // opened.
    selectedDocument.timeModified = System.currentTimeMillis()
    documentActionViewModel.updateDocument(selectedDocument) { document ->
        if (document != null) {
            // Navigation uses the document returned by updateDocument, and a typeMedia other than
            // these four strings opens nothing.
            when (document.typeMedia) {
                "pdf" -> {
                    val action = FavoriteFragmentDirections
                        .actionFavoriteFragmentToPreviewPdfFragment(document.idDocument)
                    safeNav(R.id.favoriteFragment, action)

                }
                "word" -> {
                    val action = FavoriteFragmentDirections
                        .actionFavoriteFragmentToDocFragment(document.idDocument)
                    safeNav(R.id.favoriteFragment, action)
                }

                "excel" -> {
                    val action = FavoriteFragmentDirections
                        .actionFavoriteFragmentToExcelFragment(document.idDocument)
                    safeNav(R.id.favoriteFragment, action)
                }
                "powerpoint" -> {
                    // PAGE is set to 0 before navigating, so the presentation starts from page 0
                    // rather than a value left over from earlier.
                    prefUtil.PAGE = 0
                    val action = FavoriteFragmentDirections
                        .actionFavoriteFragmentToPowerPointFragment(document.idDocument)
                    safeNav(R.id.favoriteFragment, action)
                }
            }
        }
    }
}

fun FavoriteFragment.renameFile(document: Document, newName: String) {
    // All documents are loaded first and passed to docViewModel.renameFile with the new name, and
    // the document it returns is what gets saved.
    documentActionViewModel.getAllDocument {
        if (it != null) {
            val renamedDocument = docViewModel.renameFile(document, newName, it)
            documentActionViewModel.updateDocument(renamedDocument) {
                if (it != null) {
                    // The reload runs only after a successful update, and a full redraw is forced
                    // after submitting; the empty views are only shown here, never hidden.
                    documentActionViewModel.getFavoriteDocument(true) {
                        documentAdapter.submitList(it?.let { list -> sortFile(prefUtil, list) })
                        documentAdapter.notifyDataSetChanged()

                        if (it!!.isEmpty()) {
                            binding.tvEmpty.show()
                            binding.ivEmpty.show()
                        }

                    }
                }

            }

        }
    }

}

fun FavoriteFragment.deleteFile(document: Document){
    // Storage deletion comes first; if it returns false, neither the database nor the screen
    // changes.
    if (docViewModel.deleteFile(document)) {
        documentActionViewModel.deleteDocument(document) {
            val shownDocument = documentAdapter.currentList.firstOrNull { d -> d.idDocument == document.idDocument }
            // The list is reloaded only when the deleted document is currently shown, but the
            // toast below appears either way once the record is deleted.
            if (shownDocument != null) {
                documentActionViewModel.getFavoriteDocument(true) {

                    if (it != null) {
                        check = false
                        documentAdapter.submitList(sortFile(prefUtil, it))

                        if (it.isEmpty()) {
                            binding.ivEmpty.show()
                            binding.tvEmpty.show()
                        } else {
                            binding.ivEmpty.gone()
                            binding.tvEmpty.gone()
                        }

                    }

                }

            }
            context?.let { context ->
                DialogUtil.showToastSuccess(
                    context,
                    binding.groupDialog,
                    getString(R.string.deleted)
                )
            }

        }


    }
}

fun FavoriteFragment.handleRateUx() {
    // The prompt appears only for a user who has read a document, has not rated and has not been
    // shown it before, and the EventIap is posted before the dialog opens.
    if (!prefUtil.isRate && !prefUtil.isShowRate && prefUtil.isReadDocument) {
        EventBus.getDefault().post(EventIap(2, false, ""))
        DialogLib.getInstance().showDialogRate(
            context,
            object : DialogNewInterface {
                // Rating or choosing feedback sets both flags, while either cancel sets only
                // isShowRate; since the condition above needs isShowRate false, any outcome keeps
                // the prompt from returning.
                override fun onRate(rate: Int) {
                    prefUtil.isRate = true
                    prefUtil.isShowRate = true
                }

                override fun onFB(choice: Int) {
                    prefUtil.isRate = true
                    prefUtil.isShowRate = true
                }

                override fun onCancel() {
                    prefUtil.isShowRate = true
                }

                override fun onCancelFb() {
                    prefUtil.isShowRate = true
                }

            },
            object : RateCallback {
                override fun onFBShow(rate: Int) {
                    prefUtil.isRate = true
                    prefUtil.isShowRate = true
                }
            })
    }
}
