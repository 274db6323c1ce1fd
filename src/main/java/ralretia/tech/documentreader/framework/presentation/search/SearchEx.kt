/*
 * Search screen behaviour for SearchFragment, written as extension functions that read and write
 * the fragment's shared lists and views. listBackup holds every document loaded by initData.
 * searchByFolderAndFormat narrows listBackup by the typed text, the chosen folder id and the
 * format list into listSearch and listFolderCurrent. While the user types, search narrows by name,
 * starting from listBackup when idFolder is -1 and from listFolderCurrent otherwise. listener
 * wires the text box and buttons, and the choices from the searchFolder and filter dialogs feed
 * searchByFolderAndFormat, while optionClick routes the per-document menu to renameFile,
 * deleteFile and sharing.
 */
package ralretia.tech.documentreader.framework.presentation.search

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Locale
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.business.domain.Folder
import ralretia.tech.documentreader.framework.presentation.splash.adapter.DocumentAdapter
import ralretia.tech.documentreader.util.DialogUtil
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.hideKeyboard
import ralretia.tech.documentreader.util.show
import ralretia.tech.documentreader.util.shareFile

/**
 * Registers the screen's input handlers; every text change reruns search on the lowercased text,
 * including the one caused by the clear button.
 */
fun SearchFragment.listener() {
    binding.edSearch.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // search gets the text lowercased with Locale.ROOT, the same way it lowercases document
        // names, so matching ignores case.
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            val charSearch = text.toString()
            val lowerCase = charSearch.lowercase(Locale.ROOT)
            search(lowerCase)
            // The no-result views are hidden after search for empty text, so an empty box never
            // shows them; with no format chosen, search finds nothing for empty text, yet the
            // views stay hidden.
            if (text.toString().isEmpty()) {
                gone(binding.tvNoFound)
                gone(binding.ivNoFound)
                gone(binding.ivClear)
            } else {
                show(binding.ivClear)
            }
        }

        override fun afterTextChanged(text: Editable?) {

        }

    })
    binding.ivClear.setOnClickListener {
        // Setting empty text fires onTextChanged, which reruns search and hides this clear button.
        binding.edSearch.setText("")
    }
    binding.ivBack.setOnClickListener {
        logEvent("${nameTracking}_Back_Tap")
        findNavController().popBackStack()
        // The keyboard is hidden after popBackStack, and only when view is not null.
        view?.also { hideKeyboard(it) }
    }
    // The text and the icon of each control share the same event and action.
    binding.tvAllFolder.setOnClickListener {
        logEvent("${nameTracking}_AllFolder_Tap")
        searchFolder()
    }
    binding.ivAllFolder.setOnClickListener {
        logEvent("${nameTracking}_AllFolder_Tap")
        searchFolder()
    }
    binding.ivFilter.setOnClickListener {
        logEvent("${nameTracking}_Filter_Tap")
        filter()
    }
    binding.tvFilter.setOnClickListener {
        logEvent("${nameTracking}_Filter_Tap")
        filter()
    }
    binding.edSearch.setOnClickListener {
        logEvent("${nameTracking}_Textbox_Tap")
    }
    // Done hides the keyboard and returns true to consume the action; other actions return false
    // so the default handling runs.
    binding.edSearch.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(binding.edSearch)
            // The length is logged only when the text is not blank, and it is the untrimmed
            // length, so "  ab " is logged as 5.
            if (binding.edSearch.text.trim().toString() != "") {
                logParams("${nameTracking}_Textbox_Param") {
                    param("Textbox_Number", binding.edSearch.text.length.toString())
                }
            }
            return@setOnEditorActionListener true
        }
        return@setOnEditorActionListener false
    }
}

fun SearchFragment.searchFolder() {
    // Nothing is shown if the folder callback gives null; otherwise a mutable copy gets the
    // all-folder entry at index 0 so it is listed first.
    documentActionViewModel.getAllFolder { folder ->
        context?.let {
            val listFolder = folder?.toMutableList() ?: return@let
            // Entry with id -1 stands for all folders
            listFolder.add(0, Folder(-1, getString(R.string.all_folder)))
            DialogUtil.showDialogSearchFilterFolder(
                it,
                lifecycle,
                listFolder,
                { position, name ->
                    binding.tvAllFolder.text = name
                    folderName = name
                    // The dialog's position argument is stored as idFolder and compared with
                    // Document.idFolder in searchByFolderAndFormat, so it is a folder id rather
                    // than a list index.
                    idFolder = position
                    logParams("${nameTracking}_Selectfolder_Param") {
                        param("Selectfolder_Name", folderName)
                    }
                    // Rebuilding here applies the typed text and the current formats to the newly
                    // chosen folder.
                    searchByFolderAndFormat(position, listFilter, 2)
                }, {
                    logEvent("${nameTracking}_Selectfolder_Close_Tap")
                })
        }
    }
}

/**
 * Opens the format dialog seeded with listFilter; on confirm, the chosen formats replace the
 * contents of listFilter in place, so search and later folder changes use them.
 */
fun SearchFragment.filter() {
    context?.let {
        DialogUtil.showDialogSearchFilterFormat(
            it,
            lifecycle,
            listFilter,
            {
                logEvent("${nameTracking}_Filter_Cancel_Tap")
            },
            { format, isClick ->
                listFilter.clear()
                listFilter.addAll(format)
                // With no format chosen, the list is cleared directly and
                // searchByFolderAndFormat is skipped, so nothing is listed.
                if (listFilter.isEmpty()) {
                    show(binding.tvNoFound)
                    show(binding.ivNoFound)
                    adapterSearch!!.submitList(arrayListOf())
                    adapterSearch!!.notifyDataSetChanged()
                } else {
                    searchByFolderAndFormat(idFolder, listFilter, 1)
                }
                // isClick only gates the analytics; the formats are joined with no separator, so
                // ["pdf","word"] is logged as "pdfword".
                if (isClick) {
                    var filterName = ""
                    format.forEach {
                        filterName += it
                    }
                    logParams("${nameTracking}_Flilter_Param") {
                        param("Filter_Name", filterName)
                    }
                }
            })
    }
}

/**
 * Disables and greys the folder and filter controls; it is called when a delete leaves no
 * document.
 */
fun SearchFragment.hideView() {
    context?.let {
        binding.tvAllFolder.isEnabled = false
        binding.tvFilter.isEnabled = false
        binding.tvAllFolder.setTextColor(ContextCompat.getColor(it, R.color.search_hide))
        binding.tvFilter.setTextColor(ContextCompat.getColor(it, R.color.search_hide))
        binding.ivAllFolder.setImageResource(R.drawable.ic_chevron_down_40)
        binding.ivFilter.setImageResource(R.drawable.ic_filter_40)
    }
}

/**
 * Undoes hideView by enabling the folder and filter texts and restoring their normal colour and
 * icons; deleteFile calls it whenever results remain.
 */
fun SearchFragment.showView() {
    context?.let {
        binding.tvAllFolder.isEnabled = true
        binding.tvFilter.isEnabled = true
        binding.tvAllFolder.setTextColor(ContextCompat.getColor(it, R.color.search_show))
        binding.tvFilter.setTextColor(ContextCompat.getColor(it, R.color.search_show))
        binding.ivAllFolder.setImageResource(R.drawable.ic_chevron_down)
        binding.ivFilter.setImageResource(R.drawable.ic_filter)
    }
}

/**
 * Binds the adapter and loads all documents. On the first load there is no
 * searchByFolderAndFormat call; after that, the saved folder and filter are applied again to the
 * fresh data.
 */
fun SearchFragment.initData() {
    binding.tvAllFolder.text = folderName
    binding.rvDocument.let { rv ->
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapterSearch
    }
    if (listBackup.isEmpty()) {
        documentActionViewModel.getAllDocument { docs ->
            docs?.also {
                listBackup.clear()
                listBackup.addAll(it)
                // listFolderCurrent is appended to, not cleared, before searchByFolderAndFormat
                // rebuilds it.
                listFolderCurrent.addAll(it)
            }
        }
    } else {
        // Documents are reloaded even when listBackup already has entries, and clear then addAll
        // replace the earlier copy with the fresh one.
        documentActionViewModel.getAllDocument { docs ->
            docs?.also {
                listBackup.clear()
                listBackup.addAll(it)
                listFolderCurrent.addAll(it)
                searchByFolderAndFormat(idFolder, listFilter, 0)
            }
        }
    }

}

/**
 * Fills listSearch for the lowercased key, starting from listBackup when idFolder is -1 and
 * otherwise from listFolderCurrent, which holds what searchByFolderAndFormat last produced. With
 * an empty key, only documents whose typeMedia matches a format in listFilter are kept, so an
 * empty filter yields nothing. Results are grouped in listFilter order, because the outer loop
 * walks the formats.
 */
fun SearchFragment.search(key: String) {
    listSearch.clear()
    if (key.isEmpty()) {
        if (idFolder == -1) {
            listFilter.forEach { item ->
                listBackup.forEach {
                    if (it.typeMedia.lowercase(Locale.ROOT) == item.lowercase(Locale.ROOT)) {
                        listSearch.add(it)
                    }
                }
            }
        } else {
            listFilter.forEach { item ->
                listFolderCurrent.forEach {
                    if (it.typeMedia.lowercase(Locale.ROOT) == item.lowercase(Locale.ROOT)) {
                        listSearch.add(it)
                    }
                }
            }
        }

    } else {
        if (idFolder == -1) {
            if (listFilter.isNotEmpty()) {
                listBackup.forEach {
                    if (it.name.lowercase(Locale.ROOT).contains(key)) {
                        listSearch.add(it)
                    }
                }
                // Name matches are kept only if their type is in listFilter, grouped by format
                // order: key "rep" over "Report.pdf" (pdf) and "rep.docx" (word) with listFilter
                // ["word","pdf"] gives ["rep.docx","Report.pdf"]. A format listed twice adds its
                // documents twice.
                val listByFormat = arrayListOf<Document>()
                listFilter.forEach { item ->
                    listSearch.forEach {
                        if (it.typeMedia.lowercase(Locale.ROOT) == item.lowercase(Locale.ROOT)) {
                            listByFormat.add(it)
                        }
                    }
                }
                listSearch.clear()
                listSearch.addAll(listByFormat)
            } else {
                // With no format chosen, a non-empty key matches names only, unlike the empty-key
                // case, which then lists nothing.
                listBackup.forEach {
                    if (it.name.lowercase(Locale.ROOT).contains(key)) {
                        listSearch.add(it)
                    }
                }
            }
        } else {
            // The folder branches mirror the all-folder ones but start from listFolderCurrent, so
            // a search inside a folder only reaches documents that the last folder and format
            // rebuild kept.
            if (listFilter.isNotEmpty()) {
                listFolderCurrent.forEach {
                    if (it.name.lowercase(Locale.ROOT).contains(key)) {
                        listSearch.add(it)
                    }
                }
                val listByFormat = arrayListOf<Document>()
                listFilter.forEach { item ->
                    listSearch.forEach {
                        if (it.typeMedia.lowercase(Locale.ROOT) == item.lowercase(Locale.ROOT)) {
                            listByFormat.add(it)
                        }
                    }
                }
                listSearch.clear()
                listSearch.addAll(listByFormat)
            } else {
                listFolderCurrent.forEach {
                    if (it.name.lowercase(Locale.ROOT).contains(key)) {
                        listSearch.add(it)
                    }
                }
            }
        }
    }
    // The no-result views follow the result here; listener hides them again when the key is empty.
    if (listSearch.isEmpty()) {
        show(binding.tvNoFound)
        show(binding.ivNoFound)
    } else {
        gone(binding.tvNoFound)
        gone(binding.ivNoFound)
    }
    // A copy is handed over: listSearch is cleared and refilled by the next search while the
    // adapter may still be diffing the list it holds.
    adapterSearch?.let {
        it.submitList(listSearch.toList())
        it.notifyDataSetChanged()
    }
}

/**
 * Rebuilds listSearch and listFolderCurrent from listBackup using the current search text, folder
 * id (-1 for all folders) and format list. eventSource only picks the analytics event: 1 logs
 * filter, 2 logs folder selection, any other value logs nothing.
 */
fun SearchFragment.searchByFolderAndFormat(id: Int, listMedia: MutableList<String>, eventSource: Int) {
    // Documents are first kept when their name contains the current box text, read from the view
    // rather than passed in and lowercased with Locale.ROOT.
    listSearch.clear()
    listBackup.forEach {
        if (it.name.lowercase(Locale.ROOT)
                .contains(binding.edSearch.text.toString().lowercase(Locale.ROOT))
        ) {
            listSearch.add(it)
        }
    }
    // When id is -1, listInFolder is listSearch itself, not a copy, so listResult must be filled
    // before listSearch is cleared below.
    val listInFolder = if (id != -1) {
        listSearch.filter { it.idFolder == id }
    } else {
        listSearch
    }
    // listFolderCurrent briefly holds the folder-only list and is overwritten by the
    // format-filtered result further down.
    listFolderCurrent.clear()
    listFolderCurrent.addAll(listInFolder)
    val listResult = arrayListOf<Document>()
    listResult.clear()
    Log.d("dev123", listBackup.size.toString())
    // Example: id 3 and listMedia ["pdf"] keep only the pdf documents whose idFolder is 3 and
    // whose name contains the text; an empty listMedia keeps every document of the folder.
    if (listMedia.isNotEmpty()) {
        listMedia.forEach { item ->
            listInFolder.forEach {
                // compareTo returning 0 is plain string equality, here on lowercase() with the
                // default locale rather than Locale.ROOT.
                if (it.typeMedia.lowercase().compareTo(item.lowercase()) == 0) {
                    listResult.add(it)
                }
            }
        }
    } else {
        listResult.clear()
        listResult.addAll(listInFolder)
    }
    if (listResult.isEmpty()) {
        show(binding.tvNoFound)
        show(binding.ivNoFound)
        if (eventSource == 1) {
            logParams("${nameTracking}_Flilter_Param") {
                param("Filter_Check", "Failed")
            }
        } else if (eventSource == 2) {
            logParams("${nameTracking}_Selectfolder_Param") {
                param("Selectfolder_Check", "Failed")
            }
        }
    } else {
        gone(binding.tvNoFound)
        gone(binding.ivNoFound)
        if (eventSource == 1) {
            logParams("${nameTracking}_Flilter_Param") {
                param("Filter_Check", "Success")
            }
        } else if (eventSource == 2) {
                logParams("${nameTracking}_Selectfolder_Param") {
                    param("Selectfolder_Check", "Success")
                }
            }
    }
    // Both working lists end up equal to the final result, so a later search inside a folder
    // narrows from it.
    listSearch.clear()
    listSearch.addAll(listResult)
    listFolderCurrent.clear()
    listFolderCurrent.addAll(listResult)
    adapterSearch?.let {
        Log.d("dev123", listResult.size.toString())
        // listResult is a new list on each call and is not changed afterwards, so it is submitted
        // without the copy that search makes.
        it.submitList(listResult)
        it.notifyDataSetChanged()
    }
}

/**
 * Opens the per-document bottom menu; the trailing lambda is its delete action, which asks for
 * confirmation before deleteFile runs.
 */
fun SearchFragment.optionClick(document: Document) {
    context?.let {
        DialogUtil.showBottomMenuFileSheet(
            it, lifecycle, logger, "", false,
            onDetail = {
                DialogUtil.showDialogDetailFile(
                    it,
                    lifecycle,
                    logger,
                    "",
                    false,
                    file = document
                ) {

                }
            },
            onRename = {
                DialogUtil.showDialogRename(
                    it, lifecycle, logger, "", false, document.name,
                    {
                        // The rename is skipped when the entered name equals the part before the
                        // first dot: for "notes.v2.pdf" that part is "notes", so entering "notes"
                        // does nothing.
                        if (it != document.name.split(".")[0])
                            renameFile(document, it)
                    }, {

                    })
            },
            onShare = {
                lifecycleActivity?.shareFile(document.path, document.uri.toUri())
            }
        ) {
            DialogUtil.showDialogConfirmDelete(it, lifecycle, logger, "", false, onClickOk = {
                deleteFile(document)
            }, {

            })
        }
    }
}

/**
 * The file is removed through docViewModel first; only when that returns true is the database row
 * deleted and the lists updated in the callback.
 */
fun SearchFragment.deleteFile(document: Document) {
    if (docViewModel.deleteFile(document)) {
        documentActionViewModel.deleteDocument(document) { doc ->
            doc?.let { document ->
                // Later searches start again from these lists, so the deleted document leaves them too
                listBackup.removeAll { it.idDocument == document.idDocument }
                listFolderCurrent.removeAll { it.idDocument == document.idDocument }
                // Only the first matching entry is removed, found by walking backwards, and the
                // adapter gets a copy so that later changes to listSearch leave its list as it is.
                for (i in listSearch.size - 1 downTo 0) {
                    if (listSearch[i].idDocument == document.idDocument) {
                        listSearch.remove(listSearch[i])
                        adapterSearch?.submitList(listSearch.toList())
                        adapterSearch?.notifyDataSetChanged()
                        break
                    }
                }
                // An empty list after a delete shows the no-result views; the folder and filter
                // controls are disabled through hideView only when no document is left at all.
                if (listSearch.isEmpty()) {
                    show(binding.tvNoFound)
                    show(binding.ivNoFound)
                    if (listBackup.isEmpty()) hideView()
                } else {
                    gone(binding.tvNoFound)
                    gone(binding.ivNoFound)
                    showView()
                }
                // The toast is shown whenever the delete callback returns a document, whether or
                // not it was in the current results.
                context?.let {
                    DialogUtil.showToastSuccess(
                        it,
                        binding.groupDialog,
                        getString(R.string.deleted)
                    )
                }
            }
        }
    }
}

/**
 * Loads all documents before renaming, because docViewModel.renameFile takes them as its third
 * argument; the document it returns is then saved.
 */
fun SearchFragment.renameFile(document: Document, newName: String) {
    documentActionViewModel.getAllDocument { docs ->
        docs?.also {
            val newDoc = docViewModel.renameFile(document, newName, docs)
            documentActionViewModel.updateDocument(newDoc) { updateDoc ->
                updateDoc?.let {
                    // The listed item is changed in place and no new list is submitted, so the row
                    // is redrawn through notifyItemChanged with the InfoMessageChanged payload.
                    adapterSearch?.let {
                        it.currentList.find { it.idDocument == updateDoc.idDocument }?.let {
                            it.let { _ ->
                                // The listed document takes the new name, as home does
                                it.name = updateDoc.name
                                // The position comes from looking up the document passed in, not
                                // the item found above.
                                val position = adapterSearch!!.currentList.indexOf(document)
                                adapterSearch?.notifyItemChanged(
                                    position,
                                    DocumentAdapter.InfoMessageChanged()
                                )
                            }
                        }
                    }
                }
            }
        }

    }
}

/**
 * Stamps timeModified with the current time and saves the document, then navigates once the update
 * returns it; the route is picked by the exact typeMedia string, and any other type opens nothing
 * although the time is still saved.
 */
fun SearchFragment.nextFragment(document: Document) {
    document.timeModified = System.currentTimeMillis()
    documentActionViewModel.updateDocument(document) { doc ->
        doc?.let {
            when (doc.typeMedia) {
                "pdf" -> safeNav(
                    R.id.searchFragment,
                    SearchFragmentDirections.actionSearchFragmentToPreviewPdfFragment(doc.idDocument)
                )
                "word" -> safeNav(
                    R.id.searchFragment,
                    SearchFragmentDirections.actionSearchFragmentToDocFragment(doc.idDocument)
                )
                "excel" -> safeNav(
                    R.id.searchFragment,
                    SearchFragmentDirections.actionSearchFragmentToExcelFragment(doc.idDocument)
                )
                "powerpoint" -> {
                    // prefUtil.PAGE is set to 0 before the presentation screen opens.
                    prefUtil.PAGE = 0
                    safeNav(
                        R.id.searchFragment,
                        SearchFragmentDirections.actionSearchFragmentToPowerPointFragment(doc.idDocument)
                    )
                }
            }
        }
    }
}
