/*
 * Extension functions on ListDocumentFragment that drive the document list screen: toolbar taps,
 * sorting, selection and batch delete, refresh, rename, single delete, opening a document and a
 * rate prompt. Most flows finish the same way. They wait for a documentActionViewModel callback,
 * re-read the documents of the fragment's typeDocument, pass them through sortFile with prefUtil,
 * and submit the result to documentAdapter. Selection mode is shared state: showDelete,
 * documentAdapter.longClick and documentAdapter.hashMapSelect are switched on together and reset
 * together. Files on disk are changed through docViewModel before the stored record is changed
 * through documentActionViewModel.
 */
package ralretia.tech.documentreader.framework.presentation.listdocument

import android.os.Handler
import android.os.Looper
import android.util.Log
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
import ralretia.tech.documentreader.util.PermisstionUntils
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.setPreventDoubleClick
import ralretia.tech.documentreader.util.setPreventDoubleClickScaleView
import ralretia.tech.documentreader.util.show
import ralretia.tech.documentreader.util.sortFile

/**
 * System back only leaves selection mode when it is active; otherwise it pops the navigation
 * stack.
 */
fun ListDocumentFragment.onBackPressed() {
    if (isShowDelete) {
        showDelete(false)
        logEvent(nameLogSelect + "Back_Tap")
        // As the clear icon does: nothing stays ticked for the next selection
        documentAdapter.hashMapSelect.clear()
        documentAdapter.longClick = false
        // The list contents are unchanged, so every row is redrawn to reflect longClick being
        // false.
        documentAdapter.notifyDataSetChanged()
    } else {
        findNavController().popBackStack()
    }
}

fun ListDocumentFragment.loadBanner() {
    // Any typeDocument not listed, including "word", falls through to the Word banner key.
    val adsBaner = when (typeDocument) {
        "pdf" -> "ADMOB_ListPDF_Banner_Adaptive"
        "powerpoint" -> "ADMOB_ListPP_Banner_Adaptive"
        "excel" -> "ADMOB_ListExcel_Banner_Adaptive"
        else -> "ADMOB_ListWord_Banner_Adaptive"
    }
    showAdsBanner(adsBaner,binding.adViewGroup,binding.layoutAd)
}

fun ListDocumentFragment.initEvent() {
    binding.imvIap.setPreventDoubleClick {
        // Posts an EventIap on the default EventBus; the fragment does nothing else on this tap,
        // and whatever handles it is a subscriber elsewhere.
        EventBus.getDefault().post(EventIap(1,false,"IAP_Home_Icon"))
    }
    binding.ivReload.setPreventDoubleClickScaleView(500L) {
        reloadData()
    }
    binding.ivSearch.setPreventDoubleClickScaleView(500L) {
        // The search screen receives typeDocument plus a log name; any type not listed, such as
        // "powerpoint", maps to "SearchPP".
        val name = when (typeDocument) {
            "pdf" -> "SearchPDF"
            "word" -> "SearchW"
            "excel" -> "SearchE"
            else -> "SearchPP"
        }
        logEvent(nameLog + "Search_Tap")
        safeNav(
            R.id.listDocumentFragment, ListDocumentFragmentDirections
                .actionListDocumentFragmentToSearchFragment(typeDocument, name)
        )
    }

    binding.ivMore.setPreventDoubleClickScaleView(500L) {
        logEvent(nameLog + "Option_Tap")
        // With no context (fragment detached) the tap does nothing.
        context?.let { context ->
            DialogUtil.showPopupMenuFileList(context, this.lifecycle, binding.ivMore, {
                logEvent(nameLog + "Option_Sortby_Tap")
                // The stored sort choice is passed in as the dialog's current value.
                val valueSort = prefUtil.sortBy
                DialogUtil.showDialogSortBy(context, lifecycle, valueSort,
                    onClickClose = {
                        logEvent(nameLog + "Dialogsort_Cancel_Tap")
                    }, onClickOk = {
                        logEvent(nameLog + "Dialogsort_OK_Tap")
                        prefUtil.sortBy = it
                        val name = when (it) {
                            // The labels are logged as they stand (Largest as Size_ascending,
                            // Minimum as Size_descending); any value not listed is logged as
                            // date_created.
                            AppConstants.SORT_BY_AZ -> "SORT_BY_AZ"
                            AppConstants.SORT_BY_ZA -> "SORT_BY_ZA"
                            AppConstants.SORT_BY_Largest -> "Size_ascending"
                            AppConstants.SORT_BY_Minimum -> "Size_descending"
                            AppConstants.SORT_BY_LastRecent -> "SORT_BY_LastRecent"
                            else -> "date_created"
                        }
                        logParams(nameLog + "Dialogsort_Param") {
                            param("Dialogsort_Name", name)
                        }
                        documentActionViewModel.getDocumentByType(typeDocument) {
                            // A null result leaves the adapter as it was.
                            it?.let {
                                documentAdapter.submitList(sortFile(prefUtil,it))
                                // scroll back to the top once the re-sorted list is applied
                                Handler(Looper.getMainLooper()).postDelayed({
                                    // Any exception from the binding or RecyclerView in this late
                                    // callback is ignored, so the delayed scroll cannot crash the
                                    // screen.
                                    try {
                                        binding.rvDocument.scrollToPosition(0)
                                    }catch (_:Exception)
                                    {}
                                }, 100)
                            }
                        }
                    }
                )
            }, {
                // Entering selection mode logs, shows the delete bar, turns on longClick and
                // redraws all rows so they can be ticked.
                logScreen(nameLogSelect + "View")
                logEvent(nameLogSelect + "Show")
                logEvent(nameLog + "Option_Select_Tap")
                showDelete(true)
                documentAdapter?.longClick = true
                documentAdapter?.notifyDataSetChanged()
                // The counter starts at 0 because nothing is selected yet.
                binding.tvSelectSize.text = "${getString(R.string.select)}: 0"
            })
        }


    }

    // Unlike system back, this arrow always pops, even while selection mode is on.
    binding.ivBack.setPreventDoubleClickScaleView(500L) {
        findNavController().popBackStack()
    }

    // The same reset as system back in selection mode.
    binding.ivClear.setPreventDoubleClickScaleView(500L) {
        logEvent(nameLogSelect + "Back_Tap")
        showDelete(false)
        documentAdapter.hashMapSelect.clear()
        documentAdapter.longClick = false
        documentAdapter.notifyDataSetChanged()
    }

    binding.tvDelete.setPreventDoubleClickScaleView(500L) {
        logEvent(nameLogSelect + "Delete_Tap")
        context?.let {
            // A short type code for the confirm dialog; any type not listed maps to "PP".
            val type = when (typeDocument) {
                "pdf" -> "PDF"
                "word" -> "W"
                "excel" -> "E"
                else -> "PP"
            }
            DialogUtil.showDialogConfirmDelete(
                it, lifecycle, logger, type, false, onClickOk = {
                    val listFileDelete: List<Document> = documentAdapter.listSelect()
                    logParams(nameLogSelect + "Delete_Param") {
                        // The count logged is the number selected, before any deletion is tried.
                        param("Delete_Number", listFileDelete.size.toString())
                    }
                    // The callbacks run after this loop, so by then last is the index of the
                    // last file that was deleted.
                    var last = -1
                    for (i in listFileDelete.indices) {
                        // The file is deleted on disk first, and only on success is its stored
                        // record removed, so a file that fails to delete keeps both its row and
                        // its record.
                        val isDeleted = docViewModel.deleteFile(listFileDelete[i])
                        if (isDeleted) {
                            last = i
                            documentActionViewModel.deleteDocument(listFileDelete[i]) {
                                if (listFileDelete.size > i) {
                                    // The row is found by idDocument in the adapter's current
                                    // list. If it is already gone, no update and no toast happen
                                    // for that file.
                                    val shownDocument =
                                        documentAdapter.currentList.firstOrNull { s -> s.idDocument == listFileDelete[i].idDocument }
                                    shownDocument?.let {
                                        // The row leaves with the list the adapter holds
                                        documentAdapter.submitList(documentAdapter.currentList - it)
                                        // Leaving selection mode and reloading the list run only
                                        // in the callback of the last deleted file. The result is
                                        // one final refresh instead of one per deleted file.
                                        if(i == last){
                                            showDelete(false)
                                            documentAdapter.hashMapSelect.clear()
                                            documentAdapter.longClick = false
                                            documentAdapter.notifyDataSetChanged()
                                            // A fresh read after the batch gives the sorted state
                                            // of storage, replacing the piecemeal submitList
                                            // calls.
                                            documentActionViewModel.getDocumentByType(typeDocument){
                                                documentAdapter.submitList(it?.let { it1 -> sortFile(prefUtil,it1) })
                                                // The empty views are only shown here, never hidden.
                                                if (it!!.isEmpty()) {
                                                    binding.tvEmpty.show()
                                                    binding.ivEmpty.show()
                                                }
                                            }
                                        }
                                        // One success toast appears for each deleted file whose
                                        // row was found.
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
                        }
                    }


                }, onClickCancel = {})
        }


    }
}

/**
 * Re-syncs local storage, then reloads this type's list, timing the whole refresh for logging.
 */
fun ListDocumentFragment.reloadData() {
    // Start time for Refresh_Time, taken before the permission check, so time spent there is
    // counted too.
    val time = System.currentTimeMillis()
    lifecycleActivity?.let {
        // Only the first lambda does work; the second, for the other outcome, is empty.
        PermisstionUntils.checkPermisstion(it, {
            DialogUtil.showDialogInProcess(it)
            // The sync must finish first so that the typed read that follows sees the synced data.
            documentActionViewModel.syncDataLocal {
                it?.let { it ->
                    documentActionViewModel.getDocumentByType(typeDocument) {
                        // Milliseconds are turned into seconds as a float; for example, 2350 ms
                        // becomes 2.35.
                        val refreshSeconds = (System.currentTimeMillis() - time) / 1000F
                        Log.i("sadasdsadsdasasd", nameLog + "Refresh_Param" + ("   $refreshSeconds"))
                        // Count and time are sent as two separate events with the same name, one
                        // param each.
                        logParams(nameLog + "Refresh_Param") {
                            param("Refresh_Number", it!!.size.toString())
                        }
                        logParams(nameLog + "Refresh_Param") {
                            param("Refresh_Time", refreshSeconds.toString())
                        }
                        it?.let { list ->
                            documentAdapter.submitList(sortFile(prefUtil,list))
                            // Unlike the delete paths, this sets the empty views both ways, hiding
                            // them when rows exist.
                            if (list.isEmpty()) {
                                binding.ivEmpty.show()
                                binding.tvEmpty.show()
                            } else {
                                binding.ivEmpty.gone()
                                binding.tvEmpty.gone()
                            }
                            DialogUtil.goneDialogInProcess()
                        }
                    }
                }
            }
        }, {})
    }

}

/**
 * Fetches every stored document first, because docViewModel.renameFile takes the full list with
 * the document and the new name, and returns the record to store.
 */
fun ListDocumentFragment.renameFile(document: Document, newName: String) {
    documentActionViewModel.getAllDocument {
        if (it != null) {
            val documentUpdate = docViewModel.renameFile(document, newName, it)
            // The adapter is refreshed only when the update callback returns a non-null result.
            documentActionViewModel.updateDocument(documentUpdate) { result ->
                result?.let {
                    documentActionViewModel.getDocumentByType(typeDocument) { list ->
                        documentAdapter.submitList(list?.let { it1 -> sortFile(prefUtil, it1) })
                        // A full redraw after submitList, so every row is rebound.
                        documentAdapter.notifyDataSetChanged()
                        if (list!!.isEmpty()) {
                            binding.tvEmpty.show()
                            binding.ivEmpty.show()
                        }
                    }

                }
            }
        }
    }

}

/**
 * Single-file delete from a row, in the same order as the batch: disk first, then the record, then
 * a fresh sorted read and a toast.
 */
fun ListDocumentFragment.deleteFile(document: Document) {
    val isDeleted = docViewModel.deleteFile(document)
    if (isDeleted) {
        documentActionViewModel.deleteDocument(document) { it ->
            documentActionViewModel.getDocumentByType(typeDocument) {
                documentAdapter.submitList(it?.let { it1 -> sortFile(prefUtil, it1) })
                if (it!!.isEmpty()) {
                    binding.tvEmpty.show()
                    binding.ivEmpty.show()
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
}

/**
 * Stamps the document with the current time and stores it, then opens a viewer only once the
 * update returns.
 */
fun ListDocumentFragment.nextFragment(document: Document) {
    document.timeModified = System.currentTimeMillis()
    documentActionViewModel.updateDocument(document) {
        // The route is chosen from the returned document's typeMedia; any other type navigates
        // nowhere.
        it?.let { document ->
            when (document.typeMedia) {
                "pdf" -> safeNav(
                    R.id.listDocumentFragment,
                    ListDocumentFragmentDirections.actionListDocumentFragmentToPreviewPdfFragment(
                        document.idDocument
                    )
                )

                "word" -> safeNav(
                    R.id.listDocumentFragment,
                    ListDocumentFragmentDirections.actionListDocumentFragmentToDocFragment(
                        document.idDocument
                    )
                )

                "excel" -> safeNav(
                    R.id.listDocumentFragment,
                    ListDocumentFragmentDirections.actionListDocumentFragmentToExcelFragment(
                        document.idDocument
                    )
                )

                "powerpoint" -> {
                    // The PowerPoint viewer starts from page 0, not from a page stored earlier.
                    prefUtil.PAGE = 0
                    safeNav(
                        R.id.listDocumentFragment,
                        ListDocumentFragmentDirections.actionListDocumentFragmentToPowerPointFragment(
                            document.idDocument
                        )
                    )
                }
            }
        }
    }
}

/**
 * The prompt appears only while the user has neither rated nor been shown it, and only after a
 * document has been read.
 */
fun ListDocumentFragment.handleRateUx() {
    if (!prefUtil.isRate && !prefUtil.isShowRate && prefUtil.isReadDocument) {
        // Posts EventIap on the default EventBus before the dialog opens.
        EventBus.getDefault().post(EventIap(2,false,""))
        DialogLib.getInstance().showDialogRate(context, object : DialogNewInterface {
            override fun onRate(rate: Int) {
                // Rating, the FB choice and onFBShow set both flags. Either cancel sets only
                // isShowRate, but every path sets isShowRate, so the check above fails from then
                // on and the prompt is not shown again.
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

        }, object : RateCallback {
            override fun onFBShow(rate: Int) {
                prefUtil.isRate = true
                prefUtil.isShowRate = true
            }

        })
    }
}
