/*
 * Shows the documents of the one type named by the TYPEDOCUMENT navigation argument, sorted in the
 * saved order. It has the same row menu, selection mode and delete toolbars as the favourites
 * list. typeDocument picks the title, the query and the short nameType label that the dialogs and
 * the screen name use. Unlike on the favourites screen, toggling a row's star saves the document
 * without reloading the list.
 */
package ralretia.tech.documentreader.framework.presentation.listdocument

import android.view.View
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.databinding.FragmentListDocumentBinding
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.framework.presentation.splash.adapter.DocumentAdapter
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.DialogUtil
import ralretia.tech.documentreader.util.PrefUtil
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.shareFile
import ralretia.tech.documentreader.util.show
import ralretia.tech.documentreader.util.sortFile

/**
 * The documents of one type in the saved sort order, with selection and delete.
 */
@AndroidEntryPoint(BaseFragment::class)
class ListDocumentFragment : Hilt_ListDocumentFragment<FragmentListDocumentBinding>(FragmentListDocumentBinding::inflate) {

    @Inject
    lateinit var prefUtil: PrefUtil

    private val args: ListDocumentFragmentArgs by navArgs()
    /**
     * Read lazily, so the args are touched only on first use, after the fragment has its
     * arguments.
     */
    val typeDocument: String by lazy { args.TYPEDOCUMENT }
    /**
     * A short label for the dialogs and the log names. For example "excel" gives "E"; any
     * unmatched value, not just "powerpoint", gives "PP".
     */
    private val nameType by lazy {
        when (typeDocument) {
            "pdf" -> "PDF"
            "word" -> "W"
            "excel" -> "E"
            else -> "PP"
        }
    }
    /**
     * For example "ListPDF_" for pdf, which screenName turns into "ListPDF_View".
     */
    val nameLog by lazy { "List${nameType}_" }
    val nameLogSelect by lazy { "Select${nameType}_" }
    /**
     * Selection mode flag; the row click reads it and showDelete writes it.
     */
    var isShowDelete = false

    /**
     * Created with the fragment, and its lambdas use binding only when a row is clicked. A star
     * toggle saves the document and waits for no reload.
     */
    val documentAdapter: DocumentAdapter = DocumentAdapter(
        onFavoriteClick = { documentActionViewModel.updateDocument(it) {} },
        onOptionClick = { optionClick(it) },
        onClick = {
            if (isShowDelete) {
                // While selecting, a click only refreshes the select label with the number of
                // entries in hashMapSelect.
                binding.tvSelectSize.text = "${getString(R.string.select)}: ${documentAdapter.hashMapSelect.size}"
            } else {
                nextFragment(it)
            }
        }
    )

    override fun init(view: View) {
        // The title follows the same mapping as nameType, so every unmatched type is titled as
        // PowerPoint.
        binding.tvTitle.text = getString(
            when (typeDocument) {
                "pdf" -> R.string.pdf
                "word" -> R.string.word
                "excel" -> R.string.excel
                else -> R.string.powerpoint
            }
        )
        binding.rvDocument.layoutManager = LinearLayoutManager(context)
        binding.rvDocument.adapter = documentAdapter
        initEvent()
        loadBanner()
        handleRateUx()
        // Scoped to the view's lifecycle; the key is ignored while Constants.isShowIap is set.
        lifecycleActivity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (!Constants.isShowIap) onBackPressed()
        }
    }

    override fun subscribeObserver(view: View) {
        // Queries by typeDocument. Each list is ordered by sortFile with the prefUtil settings,
        // and the empty placeholder shows exactly when the result is empty.
        documentActionViewModel.getDocumentByType(typeDocument) { list ->
            documentAdapter.submitList(sortFile(prefUtil, list))
            if (list.isEmpty()) {
                binding.ivEmpty.show()
                binding.tvEmpty.show()
            } else {
                binding.ivEmpty.gone()
                binding.tvEmpty.gone()
            }
        }
    }

    /**
     * When isShow is true, toolbar2 and toolbarDelete are shown and toolbar is hidden; when it is
     * false, the reverse. toolbar2 is found on the root by id.
     */
    fun showDelete(isShow: Boolean) {
        isShowDelete = isShow
        binding.toolbar.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.root.findViewById<View>(R.id.toolbar2).visibility = if (isShow) View.VISIBLE else View.GONE
        binding.toolbarDelete.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun optionClick(document: Document) {
        // Nothing opens if the fragment is no longer attached.
        val context = context ?: return
        // nameType and true are passed, with logger, to every dialog in this menu.
        DialogUtil.showBottomMenuFileSheet(context, lifecycle, logger, nameType, true,
            onDetail = {
                DialogUtil.showDialogDetailFile(context, lifecycle, logger, nameType, true, document) {}
            },
            onRename = {
                DialogUtil.showDialogRename(context, lifecycle, logger, nameType, true, document.name, {
                    // An unchanged name skips renameFile.
                    if (it != document.name) renameFile(document, it)
                }, {})
            },
            onShare = {
                lifecycleActivity?.shareFile(document.path, document.uri.toUri())
            },
            onDelete = {
                DialogUtil.showDialogConfirmDelete(context, lifecycle, logger, nameType, true, {
                    // Deletion runs only from the confirm callback.
                    deleteFile(document)
                }, {})
            })
    }

    override fun screenName(): String = nameLog + "View"
}
