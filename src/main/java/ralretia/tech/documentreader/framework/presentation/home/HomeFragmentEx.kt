/*
 * Extension functions on HomeFragment connect the home screen's views to navigation,
 * permission-gated file actions and an in-app-purchase event, and also handle reloading, renaming,
 * deleting, back-press exit and the rating prompt. Most click handlers log an analytics event and
 * then call safeNav from homeFragment to a destination. The four file-type tiles differ only in
 * the type string they pass to the document list. Reload and rename update documentAdapter through
 * documentActionViewModel callbacks, while delete refreshes the list with getDataRecent. Exit
 * state lives in doubleBackToExitPressedOnce, and the rating gate lives in prefUtil flags.
 */
package ralretia.tech.documentreader.framework.presentation.home

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.net.toUri
import com.test.dialognew.DialogLib
import com.test.dialognew.DialogNewInterface
import com.test.dialognew.RateCallback
import org.greenrobot.eventbus.EventBus
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.framework.presentation.common.EventIap
import ralretia.tech.documentreader.framework.presentation.splash.adapter.DocumentAdapter
import ralretia.tech.documentreader.util.DialogUtil
import ralretia.tech.documentreader.util.PermisstionUntils
import ralretia.tech.documentreader.util.displayToast
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.setPreventDoubleClick
import ralretia.tech.documentreader.util.show
import ralretia.tech.documentreader.util.shareFile
import ralretia.tech.documentreader.util.TimeUtils

/**
 * Each handler is wrapped by setPreventDoubleClick. The file manager and reload actions run only
 * from the first callback of PermisstionUntils.checkPermisstion. Its second callback is empty in
 * both places, so that path does nothing here.
 */
fun HomeFragment.initListener() {
    binding.includeMid.run {
        clFileManager.setPreventDoubleClick {
            logEvent("Home_Filemanger_Tap")
            // If the fragment has no activity, activity is null and the tap is ignored.
            activity?.let {
                PermisstionUntils.checkPermisstion(it, {
                    openFile()
                }, {

                })
            }
        }
        clFavorite.setPreventDoubleClick {
            logEvent("Home_Favourite_Tap")
            safeNav(
                R.id.homeFragment,
                HomeFragmentDirections.actionHomeFragmentToFavoriteFragment()
            )
        }
    }
    binding.imvSetting.setPreventDoubleClick {
        logEvent("Home_Setting_Tap")
        safeNav(
            R.id.homeFragment,
            HomeFragmentDirections.actionHomeFragmentToSettingFragment()
        )
    }
    // The string argument selects which kind of document the list screen shows; Excel, PowerPoint
    // and PDF follow the same pattern with their own strings.
    binding.includeMid.clWord.setPreventDoubleClick {
        logEvent("Home_Word_Tap")

        safeNav(
            R.id.homeFragment,
            HomeFragmentDirections.actionHomeFragmentToListDocumentFragment(
                "word"
            )
        )
    }

    binding.includeMid.clExcel.setPreventDoubleClick {
        logEvent("Home_Excel_Tap")

        safeNav(
            R.id.homeFragment,
            HomeFragmentDirections.actionHomeFragmentToListDocumentFragment(
                "excel"
            )
        )
    }

    binding.includeMid.clPowerPoint.setPreventDoubleClick {
        logEvent("Home_PP_Tap")
        safeNav(
            R.id.homeFragment,
            HomeFragmentDirections.actionHomeFragmentToListDocumentFragment(
                "powerpoint"
            )
        )
    }
    binding.includeMid.clPdf.setPreventDoubleClick {
        logEvent("Home_PDF_Tap")
        safeNav(
            R.id.homeFragment,
            HomeFragmentDirections.actionHomeFragmentToListDocumentFragment(
                "pdf"
            )
        )
    }
    binding.imvSearch.setPreventDoubleClick {
        logEvent("Home_Search_Tap")
        // Passes "home" and "SearchH" as the search screen's two arguments.
        safeNav(
            R.id.homeFragment,
            HomeFragmentDirections.actionHomeFragmentToSearchFragment("home", "SearchH")
        )
    }
    binding.imvReload.setPreventDoubleClick {
        logEvent("Home_Refresh_Tap")
        activity?.let {
            PermisstionUntils.checkPermisstion(it, {
                reloadData()
            }, {})
        }

    }
    // Unlike the other handlers, this one logs nothing and posts an EventIap with 1, false and
    // "IAP_Home_Icon" on the default EventBus.
    binding.imvIap.setPreventDoubleClick {
        EventBus.getDefault().post(
            EventIap(
                1,
                false, "IAP_Home_Icon"
            )
        )
    }
}

/**
 * Shows a progress dialog and syncs local data. Only when the sync reports true does it fetch
 * recent documents. goneDialogInProcess is called in both the true and the false branch.
 */
fun HomeFragment.reloadData() {
    context?.run {
        DialogUtil.showDialogInProcess(this@run)
        // Captured before the sync starts, so Refresh_Time covers the sync plus the recent query.
        // For example, 2500 ms elapsed is passed through TimeUtils.millisToSeconds.
        val timeStart = System.currentTimeMillis()
        documentActionViewModel.syncDataLocal { success ->
            success?.run {
                if (this) {
                    documentActionViewModel.getDocumentRecent { data ->
                        if (data.isNullOrEmpty()) {
                            // A null or empty result shows the empty-state view in place of the
                            // recent list.
                            binding.clRecentEmpty.show()
                            binding.nsRecent.gone()
                        } else {
                            logParams("Home_Refresh_Param") {
                                param("Refresh_Number", "${data.size}")
                                param(
                                    "Refresh_Time",
                                    TimeUtils.millisToSeconds(System.currentTimeMillis() - timeStart)
                                )
                            }
                            binding.clRecentEmpty.gone()
                            binding.nsRecent.show()
                            // notifyDataSetChanged after submitList makes every visible row
                            // rebind.
                            documentAdapter?.submitList(data)
                            documentAdapter?.notifyDataSetChanged()
                        }

                    }
                    DialogUtil.goneDialogInProcess()
                } else {
                    DialogUtil.goneDialogInProcess()
                }
            }
        }
    }
}

/**
 * Opens the file bottom sheet with the "H" tag. Each option either opens a follow-up dialog
 * (detail, rename, delete confirmation) or shares the file directly from the document's path and
 * uri.
 */
fun HomeFragment.optionClick(document: Document) {
    context?.run {
        DialogUtil.showBottomMenuFileSheet(
            this,
            this@optionClick.lifecycle,
            logger,
            "H",
            true,
            onDetail = {
                DialogUtil.showDialogDetailFile(
                    this,
                    this@optionClick.lifecycle,
                    logger,
                    "H",
                    true,
                    document,
                    {}
                )
            },
            onRename = {
                DialogUtil.showDialogRename(
                    this,
                    this@optionClick.lifecycle,
                    logger,
                    "H",
                    true,
                    document.name, onClickOk = { newName ->
                        if (newName != document.name) {
                            // Only called when the entered name differs from the current one, so
                            // confirming an unchanged name does nothing.
                            renameFile(document, newName)
                        }
                    },
                    onClickCancel = {

                    }
                )
            },
            onShare = {
                activity?.shareFile(document.path, document.uri.toUri())
            },
            onDelete = {
                DialogUtil.showDialogConfirmDelete(
                    this,
                    this@optionClick.lifecycle,
                    logger,
                    "H",
                    true,
                    {
                        deleteFile(document)
                    },
                    onClickCancel = {

                    }
                )

            }
        )
    }
}

/**
 * The file is deleted through docViewModel first. The stored record is removed only when that
 * returns true, so a failed file deletion leaves the record and the list untouched. A non-null
 * result then reloads the recent list and shows a success toast.
 */
fun HomeFragment.deleteFile(document: Document) {
    if (docViewModel.deleteFile(document)) {
        documentActionViewModel.deleteDocument(document) {
            it?.run {
                getDataRecent()
                context?.run {
                    DialogUtil.showToastSuccess(
                        this,
                        binding.groupDialog,
                        this@deleteFile.getString(R.string.deleted)
                    )
                }
            }
        }
    }
}

/**
 * Loads every document and passes the whole list, together with the target document and the new
 * name, to docViewModel.renameFile. The returned document is then saved with updateDocument.
 */
fun HomeFragment.renameFile(document: Document, newName: String) {
    documentActionViewModel.getAllDocument {
        it?.run {
            val docNew = docViewModel.renameFile(document, newName, this)
            documentActionViewModel.updateDocument(docNew) {
                // This `it` is the updated document from updateDocument, shadowing the outer list.
                it?.run {
                    documentAdapter?.run {
                        // Update only the renamed item in the list shown on screen
                        currentList.firstOrNull { docTmp -> docTmp.idDocument == it.idDocument }?.let { docOld ->
                            val position = currentList.indexOf(docOld)
                            // Mutates the existing item in place instead of submitting a new list.
                            // The InfoMessageChanged payload lets the adapter rebind just that
                            // row's info, and position is never -1 because docOld was found in
                            // currentList.
                            docOld.name = it.name
                            this@renameFile.documentAdapter?.notifyItemChanged(position, DocumentAdapter.InfoMessageChanged())
                        }
                    }
                }
            }
        }
    }
}

/**
 * A first press sets the flag and shows a toast. A second press while the flag is set finishes the
 * activity. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only
 * show the toast again.
 */
fun HomeFragment.onBackPressed() {
    if (doubleBackToExitPressedOnce) {
        activity?.finish()
        return
    }
    doubleBackToExitPressedOnce = true
    displayToast(this, this.getString(R.string.click_back_again_to_exit))

    // Runs on the main looper and clears the flag after 2000 ms, ending the double-press window.
    Handler(Looper.getMainLooper()).postDelayed({
        doubleBackToExitPressedOnce = false
    }, 2000)
}

/**
 * The rating dialog appears only when the user has not rated, the dialog has not been shown, and a
 * document has been read. Before showing it, an EventIap with 2 is posted.
 */
fun HomeFragment.handleRateUx() {
    if (!prefUtil.isRate() && !prefUtil.isShowRate() && prefUtil.isReadDocument()) {
        EventBus.getDefault()
            .post(EventIap(2, false, ""))
        DialogLib.getInstance().showDialogRate(this@handleRateUx.context, object :
            DialogNewInterface {
            // Rating, feedback and onFBShow all set both flags, while the two cancel callbacks set
            // only the shown flag. After any of these callbacks isShowRate is true, so the gate
            // stays closed on later calls.
            override fun onRate(rate: Int) {
                prefUtil.setRate(true)
                prefUtil.setShowRate(true)
                logParams("DialogRate_Param") {
                    param("Rate_Name", "$rate")
                }
            }

            override fun onFB(choice: Int) {
                prefUtil.setRate(true)
                prefUtil.setShowRate(true)
                logParams("DialogFB_Param") {
                    // The choice is logged with an "opt" prefix, so choice 2 is recorded as
                    // "opt2".
                    param("FB_Name", "opt$choice")
                }
            }

            override fun onCancel() {
                prefUtil.setShowRate(true)
            }

            override fun onCancelFb() {
                prefUtil.setShowRate(true)
            }
        },
            object : RateCallback {
                override fun onFBShow(rate: Int) {
                    prefUtil.setRate(true)
                    prefUtil.setShowRate(true)
                }

            }
        )
    } else {
        // When the gate is closed, the three flags are written to the log at error level under
        // "TAG".
        Log.e("TAG", "prefUtil.isRate: ${prefUtil.isRate()}")
        Log.e("TAG", "prefUtil.isShowRate:${prefUtil.isShowRate()}")
        Log.e("TAG", "prefUtil.isReadDocument:${prefUtil.isReadDocument()}")

    }

}
