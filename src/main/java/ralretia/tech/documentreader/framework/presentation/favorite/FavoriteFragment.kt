/*
 * Lists the favourite documents in the saved sort order and lets the user open, rename, share,
 * delete or unfavourite each one. The adapter's callbacks send a row click either to selection
 * counting or to opening, depending on isShowDelete. showDelete sets that flag together with the
 * toolbar swap. getData reloads the list on subscribe and again after a favourite is removed, and
 * it toggles the empty placeholder. The back callback reads the same flag, so the first back press
 * leaves selection mode and the next one leaves the screen.
 */
package ralretia.tech.documentreader.framework.presentation.favorite

import android.view.View
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.databinding.FragmentFavoriteBinding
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
 * The favourite documents of every type, with selection and delete.
 */
@AndroidEntryPoint(BaseFragment::class)
class FavoriteFragment : Hilt_FavoriteFragment<FragmentFavoriteBinding>(FragmentFavoriteBinding::inflate) {

    @Inject
    lateinit var prefUtil: PrefUtil

    /**
     * True while rows are being picked for deletion; the row click and the back callback read it,
     * and showDelete writes it.
     */
    var isShowDelete = false
    var check = false

    /**
     * Built with the fragment, before any view exists; its lambdas touch binding only when a row
     * is clicked, and that needs the view to be there.
     */
    val documentAdapter: DocumentAdapter = DocumentAdapter(
        onFavoriteClick = { removeFavorite(it) },
        onOptionClick = { optionClick(it) },
        onClick = {
            if (isShowDelete) {
                // In selection mode a click only rewrites the label with the select string and the
                // size of the adapter's hashMapSelect, for example 3 for three entries, instead of
                // opening the document.
                binding.tvSelectSize.text = "${getString(R.string.select)}: ${documentAdapter.hashMapSelect.size}"
            } else {
                nextFragment(it)
            }
        }
    )

    override fun init(view: View) {
        binding.rvDocument.layoutManager = LinearLayoutManager(context)
        binding.rvDocument.adapter = documentAdapter
        initEvent()
        loadBanner()
        handleRateUx()
        // Tied to viewLifecycleOwner, so the callback goes away with the view. While
        // Constants.isShowIap is set the key does nothing here. In selection mode it clicks
        // ivClear, so leaving selection goes through the clear button's handler. Only otherwise
        // does it pop the back stack.
        lifecycleActivity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (Constants.isShowIap) return@addCallback
            if (isShowDelete) {
                binding.ivClear.performClick()
            } else {
                navController.popBackStack()
            }
        }
    }

    override fun subscribeObserver(view: View) {
        getData()
    }

    private fun getData() {
        // Each result is passed through sortFile with prefUtil before the adapter gets it; the
        // empty placeholder is shown exactly when the returned list is empty.
        documentActionViewModel.getFavoriteDocument(true) { list ->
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

    // The star of a favourite takes it off the list
    private fun removeFavorite(document: Document) {
        // getData runs from the update's callback, so the reload happens after the change is saved
        // and the unfavourited row drops out.
        documentActionViewModel.updateDocument(document) { getData() }
    }

    /**
     * Swaps the normal toolbar for the selection bars when isShow is true and back when false;
     * toolbar2 is looked up by id on the root rather than through the binding.
     */
    fun showDelete(isShow: Boolean) {
        isShowDelete = isShow
        binding.toolbar.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.root.findViewById<View>(R.id.toolbar2).visibility = if (isShow) View.VISIBLE else View.GONE
        binding.toolbarDelete.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun optionClick(document: Document) {
        // A row menu opened while the fragment is detached does nothing.
        val context = context ?: return
        // "Fav" and true go to every dialog of this menu, along with logger, as this screen's
        // label.
        DialogUtil.showBottomMenuFileSheet(context, lifecycle, logger, "Fav", true,
            onDetail = {
                DialogUtil.showDialogDetailFile(context, lifecycle, logger, "Fav", true, document) {}
            },
            onRename = {
                DialogUtil.showDialogRename(context, lifecycle, logger, "Fav", true, document.name, {
                    // Keeping the same name closes the dialog without calling renameFile.
                    if (it != document.name) renameFile(document, it)
                }, {})
            },
            onShare = {
                lifecycleActivity?.shareFile(document.path, document.uri.toUri())
            },
            onDelete = {
                DialogUtil.showDialogConfirmDelete(context, lifecycle, logger, "Fav", true, {
                    // The file is deleted only from the confirm callback; the cancel callback is
                    // empty.
                    deleteFile(document)
                }, {})
            })
    }

    override fun screenName(): String = "ListFAV_View"
}
