/*
 * Shows a spreadsheet document in a fragment. The navigation arguments give a document id and a
 * Uri flag, and the document is loaded through the view model; once it is found, its name is shown
 * and the reader is set up and opened. The sheet list drives the reader through mainControl and
 * remembers the chosen position. Lifecycle callbacks hide or reveal the banner and log viewing
 * time measured from init. The back icon and the system back press share one exit path, which may
 * show an interstitial first and then pops or jumps to home.
 */
package ralretia.tech.documentreader.framework.presentation.excel

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.wxiwei.office.system.MainControl
import kotlin.math.roundToInt
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.databinding.FragmentExcelBinding
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.framework.presentation.excel.adapter.SheetAdapter
import ralretia.tech.documentreader.util.AppConstants
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.PrefUtil
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.getScreenSizeInPx
import ralretia.tech.documentreader.util.setPreventDoubleClick
import ralretia.tech.documentreader.util.show

class ExcelFragment(
    var prefUtil: PrefUtil,
) : BaseFragment<FragmentExcelBinding>(FragmentExcelBinding::inflate) {
    private val args: ExcelFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read on first use and not when the fragment is
     * constructed.
     */
    val idDocument: Int by lazy { args.IDDOCUMENT }
    val isOpenUri: Boolean by lazy { args.ISOPENURI }
    val documentBackground: Any = Color.GRAY
    var isShowToolbar = true
    var screenWidth = 360
    var currentZoom = 1f
    var listSheet: MutableList<String> = mutableListOf()
    /**
     * If mainControl is still null, no reader event is sent, but the list still scrolls and
     * positionSelect is still updated.
     */
    var sheetAdapter: SheetAdapter = SheetAdapter { _, position ->
        // switch the reader to the chosen sheet
        mainControl?.actionEvent(
            1073741825,
            position
        )
        binding.rvSheet.smoothScrollToPosition(position)
        positionSelect = position
    }
    var mainControl: MainControl? = null
    var preScrollY = 0f
    var document: Document? = null
    var positionSelect = 0

    var timeStart: Long = 0L
    override fun init(view: View) {
        // Setting isReadDocument here makes the !prefUtil.isReadDocument term passed to
        // showAdInter false from then on, and isOpenFile sends showAdAndBack through its ad
        // branch.
        prefUtil.isReadDocument = true
        Constants.isOpenFile = true
        // onResume's delayed banner post may come after the view is gone, as in the PowerPoint viewer
        setBindingNull(false)
        // Runs before initRv, so the adapter already holds the measured width when the list is set
        // up.
        initScreenSize()
        initListener()
        initStatusBar()
        initRv()
        initMoreButton()
        loadBanner()
        initTime()

    }

    private fun initTime() {
        timeStart = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        if(binding.layoutAd.isVisible){
            binding.layoutAd.visibility = View.INVISIBLE
        }
        // Integer division gives whole minutes: 150000 ms becomes 150 s, which logs as "2", and
        // any stay under 60 s logs "0".
        logParams("Excel_Viewtime_Param") {
            param(
                "Viewtime_Number",
                ((System.currentTimeMillis() - timeStart) / 1000 / 60).toString()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The layout that onStop made invisible is shown again only after a 500 ms delay, and only
        // for non-premium users with no open-app ad pending and an internet connection.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!Constants.PREMIUM && !AppConstants.checkShowOpenApp) {
                if (haveInternet(binding.layoutAd)) {
                    binding.layoutAd.visibility = View.VISIBLE
                }
            }
        }, 500)
    }

    private fun loadBanner() {
        showAdsBanner("ADMOB_ReadExcel_Banner_Adaptive", binding.adViewGroup, binding.layoutAd)
    }

    private fun initMoreButton() {
        // An id of -1 logs the open-with event and hides the more button.
        if (idDocument == -1) {
            logEvent("Excel_OpenwithApp_Show")
            binding.ivMore.gone()
        }
    }

    private fun initScreenSize() {
        val point = (lifecycleActivity ?: return).getScreenSizeInPx()
        // When no size is returned, screenWidth keeps its default of 360 and the adapter is not
        // updated.
        if (point != null) {
            screenWidth = point.x
            sheetAdapter.setScreenWidth(screenWidth)
            sheetAdapter.notifyDataSetChanged()
        }
    }

    private fun initStatusBar() {
        setStatusBarGradiant(lifecycleActivity ?: return, R.drawable.gradient_excel)

    }

    private fun initListener() {
        binding.btnSheetMore.setPreventDoubleClick {
            showSheetMore()
        }
        binding.ivMore.setPreventDoubleClick {
            showPopupMore()
        }
        binding.ivBack.setPreventDoubleClick {
            showAdAndBack()
        }
        // The callback is tied to this fragment's lifecycle and consumes every back press. While
        // Constants.isShowIap is true, a back press does nothing.
        lifecycleActivity?.onBackPressedDispatcher?.addCallback(this, true) {
            if (!Constants.isShowIap) {
                showAdAndBack()
            }
        }
    }

    fun showAdAndBack() {
        if (Constants.isOpenFile) {
            // In effect this is NEW_SCRIPT_ADS and elapsed time since timeOpen no greater than
            // TIME_TO_SHOW_AD_EXCEL, both in milliseconds. For example, a limit of 30000 with
            // 20000 elapsed skips the ad; with 40000 elapsed, the ad is shown.
            if (prefUtil.NEW_SCRIPT_ADS && (!prefUtil.NEW_SCRIPT_ADS || prefUtil.TIME_TO_SHOW_AD_EXCEL >= System.currentTimeMillis() - timeOpen)) {
                backFragmentNew()
            } else {
                // Both the shown-ad callback and the reward callback leave the screen. The
                // disabled and next callbacks do nothing here.
                showAdInter(
                    prefUtil.isRate || prefUtil.isShowRate || !prefUtil.isReadDocument,
                    "IAP_AfterReadExcel",
                    "ADMOB_ReadExcel-Back_Interstitial",
                    7000,
                    getString(R.string.loading_adss),
                    onActionShowAds = {
                        backFragmentNew()
                    },
                    onActionAdsDisable = {},
                    onActionAdsReward = {
                        backFragmentNew()
                    },
                    onNextAction = {}
                )
            }
        } else {
            backFragmentNew()
        }
    }

    private fun backFragmentNew() {
        if (isOpenUri) navController.navigate(R.id.homeFragment) else navController.popBackStack()
    }

    override fun subscribeObserver(view: View) {
        // When no document matches the id, nothing else runs: the title stays empty and the reader
        // is never opened.
        documentActionViewModel.getDocumentByID(idDocument) { documentData ->
            if (documentData != null) {
                logParams("Excel_Size_Param") {
                    param("Size_Number", documentData.size.toString())
                }
                document = documentData
                binding.tvPdfName.text = documentData.name
                initDocumentReader()
                openFileView()
            }

        }

    }

    fun animShowToolbar() {
        binding.toolbar.animate().translationY(0f).setInterpolator(DecelerateInterpolator())
            .start()
        isShowToolbar = true
    }

    fun animeHideToolbar() {
        // Shifting up by the toolbar's bottom coordinate moves its bottom edge to the parent's
        // top, so the whole bar slides out of view.
        binding.toolbar.animate().translationY(-binding.toolbar.bottom.toFloat())
            .setInterpolator(AccelerateInterpolator())
            .start()
        isShowToolbar = false
    }

    fun zoomChange(value: Float) {
        // The value is divided by 3, so a value of 3 shows as 100% and 1.5 shows as 50%.
        binding.tvZoom.text = "${((value * 100) / 3).roundToInt()}%"
    }

    fun showZoomView() {
        binding.tvZoom.show()
    }

    fun hideZoomView() {
        binding.tvZoom.gone()
    }

    override fun screenName(): String {
        return "Excel"
    }

    companion object {
        /**
         * Held on the class, so the count is shared by every instance and lasts as long as the
         * process.
         */
        var excelOpenCount: Int = 0
    }
}
