/*
 * Word viewer flow: init wires up the toolbar, back handling and banner, and subscribeObserver
 * loads the document by id before starting the renderer and opening the file. Values read from the
 * renderer fill currentPage and countPage. onPause saves currentPage into the document, and
 * initGotoLastPage offers that saved page on the next opening. Every exit goes through
 * showAdAndBack.
 */
package ralretia.tech.documentreader.framework.presentation.doc

import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import com.wxiwei.office.system.MainControl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.databinding.FragmentDocBinding
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.PrefUtil
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.safeDelay
import ralretia.tech.documentreader.util.setPreventDoubleClick
import ralretia.tech.documentreader.util.show

/**
 * The Word viewer: the office renderer's view of the document, its page indicator and go-to-page.
 */
@AndroidEntryPoint(BaseFragment::class)
class DocFragment : Hilt_DocFragment<FragmentDocBinding>(FragmentDocBinding::inflate) {

    /**
     * Hilt injects it when the fragment attaches, so it is set before init runs.
     */
    @Inject
    lateinit var prefUtil: PrefUtil

    private val args: DocFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read on first use and not while the fragment is being
     * constructed.
     */
    val idDocument: Int by lazy { args.IDDOCUMENT }
    val isOpenUri: Boolean by lazy { args.ISOPENURI }
    val documentBackground: Any = Color.GRAY
    var mainControl: MainControl? = null
    var document: Document? = null
    /**
     * Both stay 0 until initCurrentPage gets values from the renderer.
     */
    var countPage = 0
    var currentPage = 0
    // The page to go to once the renderer has laid out that many pages; -1 for none
    var nextPage = -1
    /**
     * Changed as soon as a toolbar animation starts, not when it ends.
     */
    var isShowToolbar = true
    var preScrollY = 0f
    var currentZoom = 1f
    var timeStart = 0L

    override fun init(view: View) {
        // Because this is set here, the !isReadDocument term in showAdAndBack is false unless
        // something else resets it.
        prefUtil.isReadDocument = true
        Constants.isOpenFile = true
        timeStart = System.currentTimeMillis()
        if (idDocument == -1) binding.ivMore.gone()
        binding.ivMore.setPreventDoubleClick { showPopupMore() }
        binding.groupCurrentPage.setPreventDoubleClick { showDialogGotoPage() }
        binding.ivBack.setPreventDoubleClick { showAdAndBack() }
        // The callback is registered with this fragment as owner, so it goes away with the
        // fragment. Back presses are ignored while Constants.isShowIap is set.
        lifecycleActivity?.onBackPressedDispatcher?.addCallback(this, true) {
            if (!Constants.isShowIap) showAdAndBack()
        }
        showAdsBanner("ADMOB_ReadWord_Banner_Adaptive", binding.adViewGroup, binding.layoutAd)
    }

    override fun subscribeObserver(view: View) {
        // With a null result the screen gets no renderer. initDocumentReader runs before
        // openFileView, and both wait until the document has loaded.
        documentActionViewModel.getDocumentByID(idDocument) { documentData ->
            if (documentData != null) {
                document = documentData
                binding.tvPdfName.text = documentData.name
                initDocumentReader()
                openFileView()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The page read last is kept, so the next opening offers to go back to it
        document?.let {
            it.numberPage = currentPage
            documentActionViewModel.updateDocument(it) {}
        }
    }

    fun showAdAndBack() {
        // With NEW_SCRIPT_ADS on and TIME_TO_SHOW_AD_WORD at 10000, leaving after 4000 ms skips
        // straight to backFragmentNew, while leaving after 12000 ms takes the showAdInter path.
        // showAdInter calls its first callback at once, so either path ends in backFragmentNew.
        if (Constants.isOpenFile && !(prefUtil.NEW_SCRIPT_ADS && prefUtil.TIME_TO_SHOW_AD_WORD >= System.currentTimeMillis() - timeOpen)) {
            showAdInter(
                prefUtil.isRate || prefUtil.isShowRate || !prefUtil.isReadDocument,
                "IAP_AfterReadWord",
                "ADMOB_ReadWord-Back_Interstitial",
                6000,
                getString(R.string.loading_adss),
                { backFragmentNew() }, {}, { backFragmentNew() }, {}
            )
        } else {
            backFragmentNew()
        }
    }

    private fun backFragmentNew() {
        // A file opened from outside goes to the home screen instead of popping the back stack.
        if (isOpenUri) navController.navigate(R.id.homeFragment) else navController.popBackStack()
    }

    fun initCurrentPage() {
        val current = mainControl?.getActionValue(536870924, null)
        val total = mainControl?.getActionValue(536870923, null)
        // Both values must be Int. With no mainControl, or a value of another type, the indicator
        // keeps its old text. For example, 3 and 12 show "3 / 12".
        if (current is Int && total is Int) {
            currentPage = current
            countPage = total
            binding.tvPage.text = "$currentPage / $countPage"
        }
    }

    fun initGotoLastPage() {
        val page = document?.numberPage ?: return
        // A saved page of 1 or less offers no jump.
        if (page <= 1) return
        binding.btnGotoLastPage.show()
        binding.btnGotoLastPage.setPreventDoubleClick {
            binding.btnGotoLastPage.gone()
            // With saved page 5, the renderer is sent 4 when at least 5 pages are counted;
            // otherwise nextPage is set to 5 and the jump waits.
            if (countPage >= page) mainControl?.actionEvent(805306370, page - 1) else nextPage = page
        }
        // The button hides after six seconds whether or not it was tapped.
        safeDelay(6000L) { binding.btnGotoLastPage.gone() }
    }

    fun animShowToolbar() {
        binding.toolbar.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).start()
        isShowToolbar = true
    }

    fun animeHideToolbar() {
        // Moves up by the toolbar's bottom edge, so the toolbar ends fully above the top.
        binding.toolbar.animate().translationY(-binding.toolbar.bottom.toFloat())
            .setInterpolator(AccelerateInterpolator()).start()
        isShowToolbar = false
    }

    fun zoomChange(scale: Float) {
        // A scale of 1.25 shows 125%; 0.333 rounds to 33%.
        binding.tvZoom.text = "${(scale * 100).roundToInt()}%"
    }

    fun showZoomView() {
        binding.tvZoom.show()
    }

    fun hideZoomView() {
        binding.tvZoom.gone()
    }

    override fun screenName(): String = "Word_View"

    companion object {
        /**
         * Shared by every instance for the life of the process.
         */
        var wordOpenCount: Int = 0
    }
}
