/*
 * Shows the recently opened documents and opens a tapped one in the viewer for its type. A file
 * chosen in the system picker goes to MainActivity as if another app had sent it. The adapter is
 * created in init, once per view, and getDataRecent fills it, switching between the list and an
 * empty panel. Opening first stamps timeModified and saves the document, then navigates from the
 * copy the update hands back.
 */
package ralretia.tech.documentreader.framework.presentation.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.databinding.HomeFragmentBinding
import ralretia.tech.documentreader.framework.MainActivity
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.framework.presentation.splash.adapter.DocumentAdapter
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.PrefUtil
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.show

/**
 * Home: the categories, favourites, the file manager, and the documents opened before.
 */
@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment<HomeFragmentBinding>(HomeFragmentBinding::inflate) {

    @Inject
    lateinit var prefUtil: PrefUtil

    /**
     * Nullable and rebuilt in init, so each new view gets a fresh adapter bound to it.
     */
    var documentAdapter: DocumentAdapter? = null
    var doubleBackToExitPressedOnce = false

    // The system picker's file opens the way a file from another app does
    val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        // A cancelled pick, or a result without a uri, is ignored. Otherwise the uri goes out as
        // an ACTION_VIEW intent, with the same true flag the splash screen passes for a file
        // opened from outside.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            (lifecycleActivity as? MainActivity)?.intentListener(Intent(Intent.ACTION_VIEW, uri), true)
        }
    }

    override fun init(view: View) {
        documentAdapter = DocumentAdapter(
            onFavoriteClick = { documentActionViewModel.updateDocument(it) {} },
            onOptionClick = { optionClick(it) },
            onClick = { openDocument(it) }
        )
        binding.rcRecent.layoutManager = LinearLayoutManager(context)
        binding.rcRecent.adapter = documentAdapter
        initListener()
        getDataRecent()
        handleRateUx()
        // Bound to the view's lifecycle; the key is ignored while Constants.isShowIap is set, and
        // otherwise onBackPressed decides.
        lifecycleActivity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (!Constants.isShowIap) onBackPressed()
        }
    }

    fun getDataRecent() {
        // On an empty result the list is hidden and nothing is submitted, so the adapter keeps
        // whatever rows it had, hidden behind clRecentEmpty.
        documentActionViewModel.getDocumentRecent { data ->
            if (data.isEmpty()) {
                binding.clRecentEmpty.show()
                binding.nsRecent.gone()
            } else {
                binding.clRecentEmpty.gone()
                binding.nsRecent.show()
                documentAdapter?.submitList(data)
            }
        }
    }

    /**
     * Stamps the document as opened now, so it leads the recent list, and shows its viewer.
     */
    private fun openDocument(document: Document) {
        // Set before the update so the saved row carries the new time; updating first would store
        // the old one.
        document.timeModified = System.currentTimeMillis()
        documentActionViewModel.updateDocument(document) {
            // A null from the update means nothing is opened.
            val doc = it ?: return@updateDocument
            // Only these four typeMedia values navigate; any other type leaves the user on home.
            // Each route carries only idDocument, and the viewer is handed nothing else.
            when (doc.typeMedia) {
                "pdf" -> safeNav(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToPreviewPdfFragment(doc.idDocument))
                "word" -> safeNav(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToDocFragment(doc.idDocument))
                "excel" -> safeNav(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToExcelFragment(doc.idDocument))
                "powerpoint" -> {
                    // PAGE is set back to 0 before each PowerPoint document opens; the other
                    // viewers leave it as it is.
                    prefUtil.PAGE = 0
                    safeNav(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToPowerPointFragment(doc.idDocument))
                }
            }
        }
    }

    /**
     * Empty because the recent list is loaded from init instead of being observed here.
     */
    override fun subscribeObserver(view: View) {
    }

    override fun screenName(): String = "Home_View"
}
