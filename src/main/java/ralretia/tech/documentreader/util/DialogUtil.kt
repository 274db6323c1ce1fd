/*
 * Builds and shows the app's dialogs, popup menus, bottom sheets and in-layout toast banners, each
 * from a layout inflated without a parent and bound to its generated view binding. Most show
 * methods follow one order: create a fresh dialog, wire buttons that call the caller's lambda and
 * then dismiss, register a lifecycle observer that closes the dialog or menu when the owner
 * pauses, and show last. The only state kept between calls is the in-process dialog, which
 * repeated show calls reuse until goneDialogInProcess clears it. Analytics events carry a
 * caller-given prefix and most are gated by a tracking flag; the two feedback dialogs log without
 * one.
 */
package ralretia.tech.documentreader.util

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.business.domain.Folder
import ralretia.tech.documentreader.databinding.BottomMenuFileBinding
import ralretia.tech.documentreader.databinding.BottomSelectSheetBinding
import ralretia.tech.documentreader.databinding.DialogConfirmDeleteBinding
import ralretia.tech.documentreader.databinding.DialogDetailFileBinding
import ralretia.tech.documentreader.databinding.DialogFeedbackIapBinding
import ralretia.tech.documentreader.databinding.DialogFeedbackIapOp2Binding
import ralretia.tech.documentreader.databinding.DialogGotoPageBinding
import ralretia.tech.documentreader.databinding.DialogGotoSlideBinding
import ralretia.tech.documentreader.databinding.DialogInProcessBinding
import ralretia.tech.documentreader.databinding.DialogRenameBinding
import ralretia.tech.documentreader.databinding.DialogSearchFilterFolderBinding
import ralretia.tech.documentreader.databinding.DialogSearchFilterFormatBinding
import ralretia.tech.documentreader.databinding.DialogSortByBinding
import ralretia.tech.documentreader.databinding.LayoutToastWaringBinding
import ralretia.tech.documentreader.framework.presentation.adapter_dialog.SelectedFolderAdapter
import ralretia.tech.documentreader.framework.presentation.adapter_dialog.SelectedSheetAdapter

/**
 * Call these methods from the main thread, since they create, show and remove views.
 */
object DialogUtil {
    /**
     * Shared in-process dialog. It is null before the first show and after goneDialogInProcess.
     * While it is non-null, later showDialogInProcess calls reuse it rather than build a new one,
     * whatever context they pass.
     */
    private var dialogInProcess: Dialog? = null

    /**
     * Dismisses the held dialog and drops it, so the next show builds a new one. It does nothing
     * when no dialog is held.
     */
    fun goneDialogInProcess() {
        dialogInProcess?.dismiss()
        dialogInProcess = null
    }

    @SuppressLint("InflateParams")
    fun showDialogInProcess(context: Context) {
        // The view and builder are made on every call, but they are used only when no dialog is
        // held. Otherwise they are thrown away.
        val dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_in_process, null)

        val builder = AlertDialog
            .Builder(context)
            .setView(dialogView)
            .setCancelable(false)

        // Two calls in a row: the first creates the dialog, binds it and starts its animation; the
        // second skips this block, and the isShowing check below stops a second show.
        if (dialogInProcess == null) {
            dialogInProcess = builder.create()
            val binding = DialogInProcessBinding.bind(dialogView)

            binding.ivLoading.animRotation()
        }
        // A transparent window background hides the default dialog frame, so only the inflated
        // layout's own shape is drawn.
        dialogInProcess?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Comparing the nullable Boolean with false, rather than negating it, keeps the null case
        // out; a dialog that is already up is not shown again.
        if (dialogInProcess?.isShowing == false) dialogInProcess?.show()
    }

    /**
     * Asks the user to confirm a delete. One of onClickOk or onClickCancel runs before the dialog
     * closes. Because the dialog is not cancelable, back and outside taps do nothing, so the two
     * buttons and a lifecycle pause are the only ways out. A pause closes it without calling
     * either lambda.
     */
    @SuppressLint("InflateParams")
    fun showDialogConfirmDelete(
        context: Context,
        lifecycle: Lifecycle,
        logger: FirebaseAnalytics,
        nameTracking: String,
        isShowTracking: Boolean,
        onClickOk: () -> Unit,
        onClickCancel: () -> Unit,
    ) {
        // Event names are built from the prefix. For example, nameTracking "Home" gives
        // "Home_DialDelete_Show", and later "Home_DialDelete_OK_Click" or
        // "Home_DialDelete_Cancel_Click".
        if (isShowTracking) logger.logEvent("${nameTracking}_DialDelete_Show", Bundle.EMPTY)

        val dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_confirm_delete, null)

        val builder = AlertDialog
            .Builder(context)
            .setView(dialogView)
            .setCancelable(false)

        // The dialog is created before the click handlers are set so that they can capture it and
        // dismiss it.
        val dialog = builder.create()
        val binding = DialogConfirmDeleteBinding.bind(dialogView)

        binding.btnOK.setPreventDoubleClick {
            if (isShowTracking) logger.logEvent("${nameTracking}_DialDelete_OK_Click", Bundle.EMPTY)
            // The callback runs while the dialog is still showing; dismissal comes after it
            // returns.
            onClickOk()
            dialog.dismiss()
        }

        binding.btnCancel.setPreventDoubleClick {
            if (isShowTracking) logger.logEvent("${nameTracking}_DialDelete_Cancel_Click", Bundle.EMPTY)
            onClickCancel()
            dialog.dismiss()
        }

        // The observer stays registered after the dialog closes. The isShowing guard makes later
        // pauses do nothing.
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Prefills the field with oldName and passes the trimmed new name to onClickOk. For example, "
     * report.pdf " arrives as "report.pdf". An empty or whitespace-only entry shows tvError and
     * keeps the dialog open, and no lambda is called.
     */
    @SuppressLint("InflateParams")
    fun showDialogRename(
        context: Context,
        lifecycle: Lifecycle,
        logger: FirebaseAnalytics,
        nameTracking: String,
        isShowTracking: Boolean,
        oldName: String,
        onClickOk: (String) -> Unit,
        onClickCancel: () -> Unit,
    ) {

        if (isShowTracking) logger.logEvent("${nameTracking}_DialRename_Show", Bundle.EMPTY)

        val dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_rename, null)

        val builder = AlertDialog
            .Builder(context)
            .setView(dialogView)
            .setCancelable(false)

        val dialog = builder.create()
        val binding = DialogRenameBinding.bind(dialogView)
        // This text is set before the watcher is added, so the prefill does not trigger it. OK
        // keeps the layout's starting alpha until the first edit.
        binding.edtContent.setText(oldName)

        binding.edtContent.addTextChangedListener(
            object : TextWatcher {
                // Only afterTextChanged does any work; the other two callbacks return at once.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    return
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    return
                }

                // The text is trimmed before the test, so "   " dims OK to 0.24. The error line is
                // hidden only when the text becomes non-empty. Clearing the field does not show
                // the error again; that waits for an OK click.
                override fun afterTextChanged(s: Editable?) {
                    if (s?.trim()?.isNotEmpty() == true) {
                        binding.tvError.gone()
                        binding.btnOK.alpha = 1f
                    } else {
                        binding.btnOK.alpha = 0.24f
                    }
                }
            }
        )
        binding.btnOK.setPreventDoubleClick {
            if (isShowTracking) logger.logEvent("${nameTracking}_DialRename_OK_Click", Bundle.EMPTY)
            // A dimmed OK button can still be clicked, so this re-check is what stops empty names
            // from being submitted.
            val name = binding.edtContent.text.toString().trim()
            if (name.isEmpty()) {
                binding.tvError.visible()
            } else {
                onClickOk(name)
                dialog.dismiss()
            }
        }

        binding.btnCancel.setPreventDoubleClick {
            if (isShowTracking) logger.logEvent("${nameTracking}_DialRename_Cancel_Click", Bundle.EMPTY)
            onClickCancel()
            dialog.dismiss()
        }
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Asks for a page number. The raw field text is passed to onClickOk as a String, and pageMin
     * and pageMax are only shown as a label: 1 and 20 give "(1-20)". Cancel calls onClickCancel
     * and then dismisses. OK and the field's look are handled by the watcher and action objects
     * attached below.
     */
    @SuppressLint("InflateParams")
    fun showDialogGotoPage(
        context: Context,
        lifecycle: Lifecycle,
        pageMin: Int,
        pageMax: Int,
        onClickOk: (String) -> Unit,
        onClickCancel: () -> Unit,
    ) {
        val dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_goto_page, null)

        val builder = AlertDialog
            .Builder(context)
            .setView(dialogView)
            .setCancelable(false)
        // Not cancelable, so Cancel, the OK action or a lifecycle pause are the only ways to close
        // it.
        val dialog = builder.create()
        val binding = DialogGotoPageBinding.bind(dialogView)
        binding.edtContent.addTextChangedListener(GotoPageEnableWatcher(binding))
        binding.tvPageSize.text = "($pageMin-$pageMax)"
        // Only emptiness is checked, so range checking against pageMin and pageMax is left to
        // onClickOk.
        binding.btnOK.setPreventDoubleClick(GotoPageOkAction(binding, onClickOk, dialog))

        binding.btnCancel.setPreventDoubleClick {
            onClickCancel()
            dialog.dismiss()
        }

        // Second watcher on edtContent; it runs after the first, so its alpha is the one that
        // stays on every edit.
        binding.edtContent.addTextChangedListener(GotoPageAlphaWatcher(binding))
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        // This is the third watcher on the same field, and watchers run in the order they were
        // added. Any change to the disabled look must account for all three.
        binding.edtContent.addTextChangedListener(GotoPageTextWatcher(binding))

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Same flow as showDialogGotoPage, but with one watcher. The OK alpha is set up front, and OK
     * is handled by GotoSlideOkClick, which gets the raw onClickOk and the dialog.
     */
    @SuppressLint("InflateParams")
    fun showDialogGotoSlide(
        context: Context,
        lifecycle: Lifecycle,
        pageMin: Int,
        pageMax: Int,
        onClickOk: (String) -> Unit,
        onClickCancel: () -> Unit,
    ) {
        val dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_goto_slide, null)

        val builder = AlertDialog
            .Builder(context)
            .setView(dialogView)
            .setCancelable(false)

        val dialog = builder.create()
        val binding = DialogGotoSlideBinding.bind(dialogView)
        // The range label uses the same format, e.g. 1 and 12 give "(1-12)".
        binding.tvPageSize.text = "($pageMin-$pageMax)"
        binding.edtContent.addTextChangedListener(GotoSlideTextWatcher(binding))
        // Sets the starting OK alpha before any edit, since the watcher only fires on change.
        if (binding.edtContent.text.trim().isEmpty()) binding.btnOK.alpha = 0.24f else {
            binding.btnOK.alpha = 1f
        }
        binding.btnOK.setPreventDoubleClick(GotoSlideOkClick(binding, onClickOk, dialog))

        binding.btnCancel.setPreventDoubleClick {
            onClickCancel()
            dialog.dismiss()
        }

        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Shows a read-only summary of one Document: name, type text, creation time, path and size in
     * MB. The only exit is the close button, which logs, calls onClickClose and dismisses, or a
     * lifecycle pause, which calls nothing.
     */
    @SuppressLint("InflateParams")
    fun showDialogDetailFile(
        context: Context,
        lifecycle: Lifecycle,
        logger: FirebaseAnalytics,
        nameTracking: String,
        isShowTracking: Boolean,
        file: Document,
        onClickClose: () -> Unit,
    ) {
        if (isShowTracking) logger.logEvent("${nameTracking}_DialDetail_Show", Bundle.EMPTY)

        val dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_detail_file, null)

        val builder = AlertDialog
            .Builder(context)
            .setView(dialogView)
            .setCancelable(false)

        val dialog = builder.create()
        val binding = DialogDetailFileBinding.bind(dialogView)
        // timeCreated is read as milliseconds since the epoch and formatted in the default time
        // zone. hh is the 1-12 hour field and the pattern has no am/pm marker, so 14:05 prints as
        // "02:05".
        val dateFormat = SimpleDateFormat("dd/MM/yyyy-hh:mm")
        val time = dateFormat.format(Date(file.timeCreated))

        // The size is formatted with the default locale and compared against that locale's zero
        // form, so any size under 0.005 (e.g. 0.003 -> "0,00" or "0.00") is shown as "0,01 MB" or
        // "0.01 MB" rather than zero. Other sizes print with two decimals, e.g. 1.5 -> "1,50 MB"
        // or "1.50 MB" depending on locale.
        binding.tvSize.text = if (String.format("%.02f", file.size) == String.format("%.02f", 0f)) {
            String.format("%.02f", 0.01f) + " MB"
        } else {
            String.format("%.02f", file.size) + " MB"
        }
        binding.tvNamFile.text = file.name
        binding.tvFormat.text = file.typeMediaDetail
        binding.tvCreated.text = time
        binding.tvSavedPath.text = file.path

        binding.btnClose.setPreventDoubleClick {
            // The event name is used exactly as it is spelled here.
            if (isShowTracking) logger.logEvent("${nameTracking}_DialDetalOK_Click", Bundle.EMPTY)
            onClickClose()
            dialog.dismiss()
        }
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Preselects the radio button for checkSort. OK passes the checked button's code to onClickOk
     * even when it is unchanged, and Cancel calls only onClickClose.
     */
    @SuppressLint("InflateParams")
    fun showDialogSortBy(
        context: Context,
        lifecycle: Lifecycle,
        checkSort: Int,
        onClickClose: () -> Unit,
        onClickOk: (Int) -> Unit,
    ) {
        val dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_sort_by, null)

        val builder = AlertDialog
            .Builder(context)
            .setView(dialogView)
            .setCancelable(false)

        val dialog = builder.create()
        val binding = DialogSortByBinding.bind(dialogView)
        // Any checkSort that does not match one of the five named constants checks rbTime. That
        // includes TIME_CREATED and any unknown code, so rbTime is the fallback.
        when (checkSort) {
            AppConstants.SORT_BY_AZ -> binding.rbAZ.isChecked = true
            AppConstants.SORT_BY_ZA -> binding.rbZA.isChecked = true
            AppConstants.SORT_BY_Largest -> binding.rbLargest.isChecked = true
            AppConstants.SORT_BY_Minimum -> binding.rbMinimum.isChecked = true
            AppConstants.SORT_BY_LastRecent -> binding.rbLastRecent.isChecked = true
            else -> binding.rbTime.isChecked = true
        }
        binding.btnCancel.setPreventDoubleClick {
            onClickClose()
            dialog.dismiss()
        }
        // OK always reports a code and then closes. A pause closes the dialog without calling
        // either lambda.
        binding.btnOK.setPreventDoubleClick {
            // Converts the checked button back into an AppConstants sort code. If no button is
            // checked, 3 is returned.
            val mCheckSort = when (binding.radioGroup.checkedRadioButtonId) {
                R.id.rbAZ -> AppConstants.SORT_BY_AZ
                R.id.rbZA -> AppConstants.SORT_BY_ZA
                R.id.rbLargest -> AppConstants.SORT_BY_Largest
                R.id.rbMinimum -> AppConstants.SORT_BY_Minimum
                R.id.rbTime -> AppConstants.TIME_CREATED
                R.id.rbLastRecent -> AppConstants.SORT_BY_LastRecent
                else -> 3
            }
            onClickOk(mCheckSort)
            dialog.dismiss()
        }
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Checks the format buttons named in list. On OK, it collects the checked ones in the fixed
     * order PDF, Word, Powerpoint, Excel and passes that list to onClickOk, with isFilter telling
     * whether the set differs from the one passed in.
     */
    @SuppressLint("InflateParams")
    fun showDialogSearchFilterFormat(
        context: Context,
        lifecycle: Lifecycle,
        list: List<String>,
        onClickClose: () -> Unit,
        onClickOk: (MutableList<String>, isFilter: Boolean) -> Unit,
    ) {
        // Created once per dialog and filled only inside the OK handler, which dismisses the
        // dialog right after filling it.
        val mFormatFile = mutableListOf<String>()
        val dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_search_filter_format, null)

        val builder = AlertDialog
            .Builder(context)
            .setView(dialogView)
            .setCancelable(false)

        val dialog = builder.create()
        val binding = DialogSearchFilterFormatBinding.bind(dialogView)

        // Names must match exactly, including case. Entries like "pdf" or "Zip" check nothing.
        for (format in list) {
            when (format) {
                "PDF" -> binding.rbPdf.isChecked = true
                "Word" -> binding.rbWord.isChecked = true
                "Powerpoint" -> binding.rbPowerPoint.isChecked = true
                "Excel" -> binding.rbExcel.isChecked = true
            }
        }

        binding.btnCancel.setPreventDoubleClick {
            onClickClose()
            dialog.dismiss()
        }
        binding.btnOK.setPreventDoubleClick {
            if (binding.rbPdf.isChecked) mFormatFile.add("PDF")
            if (binding.rbWord.isChecked) mFormatFile.add("Word")
            if (binding.rbPowerPoint.isChecked) mFormatFile.add("Powerpoint")
            if (binding.rbExcel.isChecked) mFormatFile.add("Excel")
            // isFilter compares the two lists as sets. With list ["Word","PDF"] and PDF and Word
            // checked, it is false because order is ignored; with only PDF checked, it is true.
            // With ["PDF","PDF"] and PDF checked, it is false because duplicates are ignored. With
            // ["Zip"] and nothing checked, it is true.
            onClickOk(
                mFormatFile,
                !(list.containsAll(mFormatFile) && mFormatFile.containsAll(list))
            )
            dialog.dismiss()
        }

        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Lists the folders, and tapping one reports its position and path and then closes. The close
     * button calls onClickClose instead; a pause closes without calling either.
     */
    @SuppressLint("InflateParams")
    fun showDialogSearchFilterFolder(
        context: Context,
        lifecycle: Lifecycle,
        listItem: List<Folder>,
        onClickItem: (Int, String) -> Unit,
        onClickClose: () -> Unit,
    ) {

        val dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_search_filter_folder, null)

        val builder = AlertDialog
            .Builder(context)
            .setView(dialogView)
            .setCancelable(false)

        val dialog = builder.create()
        val binding = DialogSearchFilterFolderBinding.bind(dialogView)

        // The adapter's callback gives path first and position second; onClickItem takes them the
        // other way round.
        val adapter = SelectedFolderAdapter(listItem) { path: String, position: Int ->
            onClickItem(position, path)
            dialog.dismiss()
        }

        binding.rvSelectFolder.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvSelectFolder.adapter = adapter

        binding.btnClose.setPreventDoubleClick {
            onClickClose()
            dialog.dismiss()
        }

        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Only the MenuPopupHelper is shown. The PopupMenu supplies the inflated menu and its item
     * listener, and the helper forces icons to show. The helper is a restricted AppCompat API,
     * hence the suppression.
     */
    @SuppressLint("RestrictedApi")
    fun showPopupMenuFileList(
        context: Context,
        lifecycle: Lifecycle,
        view: View,
        onClickSortBy: () -> Unit,
        onClickSelect: () -> Unit,
    ) {
        val popupMenu = PopupMenu(context, view, Gravity.END, 0, R.style.MyPopupMenu)
        popupMenu.inflate(R.menu.menu_file_list)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.sortBy -> onClickSortBy()
                R.id.select -> onClickSelect()
            }
            // Returning false marks the click as not consumed.
            false
        }
        // The cast holds because AppCompat's PopupMenu keeps its items in a MenuBuilder.
        val menuHelper = MenuPopupHelper(context, popupMenu.menu as MenuBuilder, view)
        menuHelper.setForceShowIcon(true)
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                // dismiss runs on every pause, including after the menu has already closed.
                menuHelper.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)
        menuHelper.show()
    }

    /**
     * Shows the file options menu. The favorite item's label and icon, and which favorite lambda
     * its click calls, both come from the isFavorite value captured here, not from any later
     * change.
     */
    @SuppressLint("RestrictedApi")
    fun showPopupDetail(
        context: Context,
        lifecycle: Lifecycle,
        view: View,
        isFavorite: Boolean,
        onClickDetail: () -> Unit,
        onClickAddFavorite: () -> Unit,
        onClickRemoveFavorite: () -> Unit,
        onClickShare: () -> Unit,
    ) {
        val popupMenu = PopupMenu(context, view, Gravity.END, 0, R.style.MyPopupMenu)
        popupMenu.inflate(R.menu.menu_file_detail)

        if (isFavorite) {
            // getItem works by position in menu_file_detail, so moving items in that resource
            // changes which item gets this title.
            popupMenu.menu.getItem(1).title = context.getString(R.string.remove_from_favourite)
            popupMenu.menu.getItem(1).icon = context.getDrawable(R.drawable.ic_favourite_star)
        } else {
            popupMenu.menu.getItem(1).title = context.getString(R.string.add_to_favourite)
            popupMenu.menu.getItem(1).icon = context.getDrawable(R.drawable.ic_un_favorite)
        }
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.detail -> onClickDetail()
                R.id.favorite -> if (isFavorite) onClickRemoveFavorite() else onClickAddFavorite()
                R.id.shareFile -> onClickShare()
            }
            false
        }
        val menuHelper = MenuPopupHelper(context, popupMenu.menu as MenuBuilder, view)
        menuHelper.setForceShowIcon(true)
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                menuHelper.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)
        menuHelper.show()
    }

    /**
     * Every item click is forwarded as its id to onClickMenu. Items are looked up by position in
     * menu_pdf: position 1 gets the favorite label and position 3 the scroll mode label.
     */
    @SuppressLint("RestrictedApi")
    fun showPopupPdf(
        id: Int,
        context: Context,
        lifecycle: Lifecycle,
        isFavorite: Boolean,
        typeScroll: String,
        view: View,
        onClickMenu: (Int) -> Unit,
    ) {
        val popupMenu = PopupMenu(context, view, Gravity.END, 0, R.style.MyPopupMenu)
        popupMenu.inflate(R.menu.menu_pdf)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            onClickMenu(menuItem.itemId)
            false
        }
        // When id is -1, the first three positions are hidden before the relabelling below.
        // Position 1 is still relabelled, even though it is no longer visible.
        if (id == -1) {
            popupMenu.menu.getItem(0).isVisible = false
            popupMenu.menu.getItem(1).isVisible = false
            popupMenu.menu.getItem(2).isVisible = false
        }

        if (isFavorite) {
            popupMenu.menu.getItem(1).title = context.getString(R.string.remove_from_favourite)
            popupMenu.menu.getItem(1).icon = context.getDrawable(R.drawable.ic_favourite_star)
        } else {
            popupMenu.menu.getItem(1).title = context.getString(R.string.add_to_favourite)
            popupMenu.menu.getItem(1).icon = context.getDrawable(R.drawable.ic_un_favorite)
        }

        // Only the exact string "page_by_page" picks the first label; any other typeScroll gets
        // the scrolling mode label.
        if (typeScroll == "page_by_page") {
            popupMenu.menu.getItem(3).title = context.getString(R.string.page_by_page)
            popupMenu.menu.getItem(3).icon = context.getDrawable(R.drawable.ic_pdf_view_h)
        } else {
            popupMenu.menu.getItem(3).title = context.getString(R.string.scrolling_mode)
            popupMenu.menu.getItem(3).icon = context.getDrawable(R.drawable.ic_pdf_view_v)
        }

        val menuHelper = MenuPopupHelper(context, popupMenu.menu as MenuBuilder, view)
        menuHelper.setForceShowIcon(true)
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                menuHelper.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)
        menuHelper.show()
    }

    /**
     * Bottom sheet list of names with positionSelected passed to the adapter. A tap reports its
     * position and closes. A BottomSheetDialog is cancelable by default, so back or an outside tap
     * closes it without calling onClickClose.
     */
    @SuppressLint("InflateParams")
    fun showBottomSelectSheet(
        context: Context,
        lifecycle: Lifecycle,
        listItem: List<String>,
        positionSelected: Int,
        onClickItem: (Int) -> Unit,
        onClickClose: () -> Unit,
    ) {
        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_select_sheet, null)
        dialog.setContentView(view)
        val binding = BottomSelectSheetBinding.bind(view)

        val adapter = SelectedSheetAdapter(listItem, positionSelected) { position: Int ->
            onClickItem(position)
            dialog.dismiss()
        }

        binding.rvSelectSheet.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // this.adapter names the RecyclerView property. The bare adapter on the right resolves
            // to the local val, because locals take precedence over members of the apply receiver.
            this.adapter = adapter
        }

        binding.btnClose.setPreventDoubleClick {
            onClickClose()
            dialog.dismiss()
        }

        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Bottom sheet with detail, rename, share and delete actions. Each one logs when isTracking is
     * true, calls its lambda, then dismisses.
     */
    @SuppressLint("InflateParams")
    fun showBottomMenuFileSheet(
        context: Context,
        lifecycle: Lifecycle,
        logger: FirebaseAnalytics,
        nameTracking: String,
        isTracking: Boolean,
        onDetail: () -> Unit,
        onRename: () -> Unit,
        onShare: () -> Unit,
        onDelete: () -> Unit,
    ) {
        if (isTracking) logger.logEvent("${nameTracking}_Optionfile_Show", Bundle.EMPTY)

        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_menu_file, null)
        dialog.setContentView(view)
        // Back or an outside tap closes the sheet without any event or callback.
        dialog.setCancelable(true)
        val binding = BottomMenuFileBinding.bind(view)

        binding.btnDetail.setPreventDoubleClick {
            if (isTracking) logger.logEvent("${nameTracking}_Optionfile_Detail_Click", Bundle.EMPTY)
            onDetail()
            dialog.dismiss()
        }

        // Tapping the root area only closes the sheet; no lambda runs.
        binding.rootBottomSheet.setPreventDoubleClick {
            dialog.dismiss()
        }

        binding.btnRename.setPreventDoubleClick {
            if (isTracking) logger.logEvent("${nameTracking}_Optionfile_Rename_Click", Bundle.EMPTY)
            onRename()
            dialog.dismiss()
        }

        binding.btnShare.setPreventDoubleClick {
            if (isTracking) logger.logEvent("${nameTracking}_Optionfile_Share_Click", Bundle.EMPTY)
            onShare()
            dialog.dismiss()
        }

        binding.btnDelete.setPreventDoubleClick {
            if (isTracking) logger.logEvent("${nameTracking}_Optionfile_Delete_Click", Bundle.EMPTY)
            onDelete()
            dialog.dismiss()
        }
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)
        if (!dialog.isShowing) dialog.show()
    }

    // The screens call the toasts with the context as first argument
    fun showToastSuccess(context: Context, viewGroup: ViewGroup, content: String) = context.showToastSuccess(viewGroup, content)

    /**
     * Both wrappers use the default 2000 ms. The call resolves to the Context extension below
     * because it has a receiver, not to this wrapper.
     */
    fun showToastWarning(context: Context, viewGroup: ViewGroup, content: String) = context.showToastWarning(viewGroup, content)

    /**
     * Adds a banner to viewGroup and removes it after timeShow ms, or earlier when it is tapped.
     * As a member extension, it can be called with a Context receiver only inside DialogUtil's
     * scope.
     */
    @SuppressLint("InflateParams")
    fun Context.showToastSuccess(
        viewGroup: ViewGroup,
        content: String,
        timeShow: Long = 2000L,
    ) {
        // Inflating with a null parent drops the root's layout parameters, so addView gives the
        // banner viewGroup's default parameters.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_toast_waring, null)
        viewGroup.addView(view)

        // The removal runs on the main looper. With the default timeShow, it happens about 2
        // seconds after this call.
        val handler = Handler(mainLooper)
        val runnable = Runnable {
            viewGroup.removeView(view)
        }
        handler.postDelayed(runnable, timeShow)

        val binding = LayoutToastWaringBinding.bind(view)
        binding.ivToast.setImageResource(R.drawable.ic_toast_success)
        binding.tvContentToast.text = content

        // The pending removal is cancelled first, so a tapped banner is removed only once.
        binding.group.setOnClickListener {
            handler.removeCallbacks(runnable)
            viewGroup.removeView(view)
        }
    }

    /**
     * Same as showToastSuccess except for the warning icon; both use the same layout.
     */
    @SuppressLint("InflateParams")
    fun Context.showToastWarning(
        viewGroup: ViewGroup,
        content: String,
        timeShow: Long = 2000L,
    ) {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_toast_waring, null)
        viewGroup.addView(view)

        val handler = Handler(mainLooper)
        val runnable = Runnable {
            viewGroup.removeView(view)
        }
        handler.postDelayed(runnable, timeShow)

        val binding = LayoutToastWaringBinding.bind(view)
        binding.ivToast.setImageResource(R.drawable.ic_warning)
        binding.tvContentToast.text = content

        binding.group.setOnClickListener {
            handler.removeCallbacks(runnable)
            viewGroup.removeView(view)
        }
    }

    /**
     * First feedback dialog. It logs its show event with no tracking flag. Submit starts disabled,
     * and the radio group listener and submit handler share choice and text. The close icon logs,
     * dismisses and calls onFinish; a pause dismisses without calling onFinish.
     */
    @SuppressLint("InflateParams")
    fun showDialogFbIap(
        context: Context,
        logger: FirebaseAnalytics,
        lifecycle: Lifecycle,
        onFinish: () -> Unit,
    ) {
        logger.logEvent("FbIAP_Dialog1_Show", Bundle.EMPTY)
        // Filled from the package info for the feedback mail's subject; left empty if the package
        // lookup fails.
        var version = ""
        // The picked option (0 while none) and its text, set by FbIapFeedbackListener.
        val text = Ref.ObjectRef<String>().apply { element = "" }
        val choice = Ref.IntRef()

        // If the lookup throws NameNotFoundException, the trace is printed and version stays
        // empty.
        try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_feedback_iap, null)
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        val binding = DialogFeedbackIapBinding.bind(dialogView)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Submit starts dimmed and disabled, and nothing in this method enables it again.
        binding.btnSubmit.alpha = 0.40f
        binding.btnSubmit.isEnabled = false

        // Here the dialog closes before onFinish runs, the reverse of the callback-then-dismiss
        // order used in the other dialogs.
        binding.ivCancel2.setPreventDoubleClick {
            logger.logEvent("FbIAP_Dialog1_CloseIcon_Click", Bundle.EMPTY)
            dialog.dismiss()
            onFinish()
        }

        // Option 2 leads on to the second feedback dialog; any other option is sent by mail.
        binding.btnSubmit.setPreventDoubleClick(
            FbIapFeedbackClick(
                choice, context, logger, lifecycle, onFinish, dialog,
                Ref.ObjectRef<String>().apply { element = version }, text
            )
        )

        // The listener and the submit handler hold the same text and choice refs, so whatever the
        // listener stores is what the handler reads at click time.
        binding.radioGroup.setOnCheckedChangeListener(FbIapFeedbackListener(binding, text, choice))

        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Second feedback dialog, with the same layout of steps as showDialogFbIap plus a tracking
     * label ref. The observer is registered before the click wiring; this order has no effect,
     * because the dialog is shown only at the end.
     */
    @SuppressLint("InflateParams")
    fun showDialogFbIapOp2(
        context: Context,
        logger: FirebaseAnalytics,
        lifecycle: Lifecycle,
        onFinish: () -> Unit,
    ) {
        logger.logEvent("FbIAP_Dialog2_Show", Bundle.EMPTY)
        // Stays empty if the package lookup below fails.
        var version = ""
        // The picked option, its text and its tracking label, set by FbIapOp2FeedbackListener.
        val text = Ref.ObjectRef<String>().apply { element = "" }
        val textTracking = Ref.ObjectRef<String>().apply { element = "" }
        val choice = Ref.IntRef()

        try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_feedback_iap_op2, null)
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        val binding = DialogFeedbackIapOp2Binding.bind(dialogView)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.btnSubmit.alpha = 0.40f
        binding.btnSubmit.isEnabled = false

        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        binding.ivCancel2.setPreventDoubleClick {
            logger.logEvent("FbIAP_Dialog2_CloseIcon_Click", Bundle.EMPTY)
            dialog.dismiss()
            onFinish()
        }

        // version is copied into a new ref after the lookup, while choice, text and textTracking
        // are the same refs that the listener set on the radio group writes to.
        binding.btnSubmit.setPreventDoubleClick(
            FbIapOp2SubmitAction(
                choice, text, binding, context, Ref.ObjectRef<String>().apply { element = version },
                logger, textTracking, onFinish, dialog
            )
        )

        binding.radioGroup.setOnCheckedChangeListener(
            FbIapOp2FeedbackListener(binding, text, textTracking, choice)
        )
        // The dialog is shown only after both Submit and the radio group are wired.
        if (!dialog.isShowing) dialog.show()
    }
}
