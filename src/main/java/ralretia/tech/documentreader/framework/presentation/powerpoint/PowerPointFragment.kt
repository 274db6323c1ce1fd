/*
 * Shows a presentation document. On init it loads the document record by id and hands its uri and
 * extension to mainControl to open the file. A horizontal thumbnail strip runs through
 * PowerPointAdapter, which requests each slide bitmap lazily from that same mainControl. Tapping a
 * thumbnail or entering a slide number in the go-to dialog updates the adapter's
 * itemSelect/itemSelectLast pair and then calls setNumberPage. Starting the slideshow writes the
 * document id and selected index into PrefUtil before launching PresenterActivity, and leaving
 * goes through showAdAndBack.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.wxiwei.office.system.MainControl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.databinding.PowerPointFragmentBinding
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.framework.presentation.powerpoint.adapter.CenterLayoutManager
import ralretia.tech.documentreader.framework.presentation.powerpoint.adapter.PowerPointAdapter
import ralretia.tech.documentreader.framework.presentation.powerpoint.adapter.PowerThumb
import ralretia.tech.documentreader.framework.presentation.powerpoint.presenterslide.PresenterActivity
import ralretia.tech.documentreader.framework.presentation.powerpoint.presenterslide.PresenterFragment
import ralretia.tech.documentreader.util.AppConstants
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.DialogUtil
import ralretia.tech.documentreader.util.PrefUtil
import ralretia.tech.documentreader.util.TimeUtils
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.setPreventDoubleClick

/**
 * prefUtil holds the read and ad flags checked by showAdAndBack, and also the id and page that the
 * presenter screen receives.
 */
@AndroidEntryPoint(BaseFragment::class)
class PowerPointFragment(var prefUtil: PrefUtil) : Hilt_PowerPointFragment<PowerPointFragmentBinding>(PowerPointFragmentBinding::inflate) {
    /**
     * idDocument and isOpenUri are lazy, so the navigation arguments are read only on first access
     * rather than at construction.
     */
    private val args: PowerPointFragmentArgs by navArgs()
    val idDocument: Int by lazy { args.IDDOCUMENT }
    val isOpenUri: Boolean by lazy { args.ISOPENURI }

    var job: Job? = null
    /**
     * pageMax is the upper bound passed to the go-to-slide dialog, and out-of-range entries are
     * clamped against it.
     */
    var pageMax = 0
    var mainControl: MainControl? = null
    var document: Document? = null
    var isSelect = false
    var timeTracking = System.currentTimeMillis()
    /**
     * onSelect reads itemSelect after the adapter has updated it. getBitmap turns the adapter's
     * zero-based position into the one-based slide number that mainControl expects.
     */
    val powerPointAdapter: PowerPointAdapter by lazy {
        PowerPointAdapter(onSelect = {
            logEvent("PP_Slideshow_Thumbnail_Tap")
            setNumberPage(powerPointAdapter.itemSelect)
        }, getBitmap = {
            // Renders the thumbnail of slide (it + 1) at width 1800
            mainControl?.getActionValue(
                536870928,
                intArrayOf(it + 1, 1800)
            ) as Bitmap?
        })
    }

    override fun screenName(): String? {
        return ""
    }

    override fun init(view: View) {
        logEvent("PP_Openfile_Tap")
        prefUtil.isReadDocument = true
        Constants.isOpenFile = true
        setBindingNull(false)
        lifecycleActivity?.let {
            setStatusBarGradiant(
                it,
                drawable = R.drawable.bg_gradient_pp
            )
        }
        // A document whose idDocument is -1 is published to PresenterFragment.documentFromOutside
        // and the options button is hidden. openFileView does nothing while mainControl is null.
        // If lifecycleActivity is null, return@let skips both initPowerPoint and openFileView,
        // though the name is already shown.
        documentActionViewModel.getDocumentByID(idDocument) {
            it?.let { document ->
                if (document.idDocument == -1) {
                    PresenterFragment.documentFromOutside = document
                    logEvent("PP_OpenwithApp_Show")
                    binding.ivMore.gone()
                }
                this.document = document
                binding.tvPPName.text = document.name
                initPowerPoint(lifecycleActivity ?: return@let)
                openFileView()
            }
        }
        initListener()
        loadBanner()
    }

    private fun loadBanner() {
        showAdsBanner("ADMOB_ReadPP_Banner_Adaptive", binding.adViewGroup, binding.layoutAd)
    }

    private fun initListener() {
        binding.clSlide.setPreventDoubleClick {
            context?.let { ctx ->
                DialogUtil.showDialogGotoSlide(ctx,
                    lifecycle,
                    1,
                    pageMax,
                    onClickOk = {
                        logEvent("PP_Dialogpage_OK_Tap")
                        if (it.toInt() != 0) {
                            // Entries from 1 to pageMax select index entry - 1; for example, with
                            // pageMax 10, entering 4 selects index 3. A negative entry clamps to
                            // index 0 and an entry above pageMax clamps to pageMax - 1, both with
                            // a warning. Entering 0 only shows the warning and leaves the
                            // selection unchanged.
                            if (1 <= it.toInt() && pageMax >= it.toInt()) {
                                powerPointAdapter.apply {
                                    // The previous selection is saved into itemSelectLast before
                                    // itemSelect is overwritten, so the adapter keeps both values.
                                    itemSelectLast = powerPointAdapter.itemSelect
                                    itemSelect = it.toInt() - 1
                                }
                                setNumberPage(it.toInt() - 1)
                            } else if (it.toInt() < 0) {
                                powerPointAdapter.apply {
                                    itemSelectLast = powerPointAdapter.itemSelect
                                    itemSelect = 0
                                }
                                setNumberPage(0)
                                DialogUtil.showToastWarning(
                                    ctx,
                                    binding.groupDialog,
                                    getString(R.string.invalid_page_number)
                                )
                            } else {
                                powerPointAdapter.apply {
                                    itemSelectLast = powerPointAdapter.itemSelect
                                    itemSelect = pageMax - 1
                                }
                                setNumberPage(pageMax - 1)
                                DialogUtil.showToastWarning(
                                    ctx,
                                    binding.groupDialog,
                                    getString(R.string.invalid_page_number)
                                )
                            }
                        } else {
                            DialogUtil.showToastWarning(
                                ctx,
                                binding.groupDialog,
                                getString(R.string.invalid_page_number)
                            )
                        }
                    }, onClickCancel = {
                        logEvent("PP_Dialogpage_Close_Tap")
                    })
            }
        }
        binding.tvSlideShow.setPreventDoubleClick {
            logEvent("PP_Slideshow_Tap")
            startNewActivity()
        }
        // Does the same as tvSlideShow but logs no event.
        binding.imvPlay.setPreventDoubleClick {
            startNewActivity()
        }
        binding.ivMore.setPreventDoubleClick {
            logEvent("PP_Option_Tap")
            showMore()
        }

        binding.ivBack.setPreventDoubleClick {
            showAdAndBack()
        }
        // The callback is tied to this fragment's lifecycle. While Constants.isShowIap is true, a
        // back press is consumed and nothing happens.
        lifecycleActivity?.onBackPressedDispatcher?.addCallback(this, true) {
            if (!Constants.isShowIap) {
                showAdAndBack()
            }
        }
    }

    override fun subscribeObserver(view: View) {

    }

    override fun onStop() {
        super.onStop()
        // The ad layout is hidden when the screen stops, and onResume may make it visible again.
        if (binding.layoutAd.visibility == View.VISIBLE) {
            binding.layoutAd.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The 500 ms delay checks the conditions after resume. The layout reappears only for
        // non-premium users, when checkShowOpenApp is false and haveInternet succeeds.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!Constants.PREMIUM && !AppConstants.checkShowOpenApp && haveInternet(binding.layoutAd)) {
                binding.layoutAd.visibility = View.VISIBLE
            }
        }, 500)
    }

    fun showAdAndBack() {
        // No interstitial is considered unless Constants.isOpenFile is set. With NEW_SCRIPT_ADS
        // on, one is tried only after more than TIME_TO_SHOW_AD_PP ms since timeOpen. For example,
        // a limit of 30000 with 20000 ms elapsed goes straight back.
        if (Constants.isOpenFile) {
            if (!prefUtil.NEW_SCRIPT_ADS || (prefUtil.NEW_SCRIPT_ADS && prefUtil.TIME_TO_SHOW_AD_PP < System.currentTimeMillis() - timeOpen)) {
                showAdInter(prefUtil.isRate || prefUtil.isShowRate || !prefUtil.isReadDocument,
                    "IAP_AfterReadPPT",
                    "ADMOB_ReadPP-Back_Interstitial",
                    6000,
                    getString(R.string.loading_adss),
                    {
                        // The first and third callbacks both navigate back, while the second and
                        // fourth do nothing.
                        backFragmentNew()
                    },
                    {
                    },
                    {
                        backFragmentNew()
                    },
                    {
                    })
            } else {
                backFragmentNew()
            }
        } else {
            backFragmentNew()
        }
    }


    private fun backFragmentNew() {
        // A screen opened from a uri navigates to homeFragment instead of popping the back stack.
        if (isOpenUri) {
            navController.navigate(R.id.homeFragment)
        } else {
            navController.popBackStack()
        }
    }


    private fun startNewActivity() {
        // The intent carries no extras, so PresenterActivity gets the document id and starting
        // page only through prefUtil. REORDER_TO_FRONT brings an existing PresenterActivity
        // instance forward instead of stacking a new one.
        powerPointAdapter.let {
            prefUtil.ID_DOCUMENT = idDocument
            prefUtil.PAGE = it.itemSelect
            val intent = Intent(context, PresenterActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }

    }

    private fun openFileView() {
        document?.let {
            // Only the extension matters in the synthetic name "doc." plus typeMediaDetail. The
            // content itself comes from the parsed uri string.
            mainControl?.openFile(
                null, "doc." + it.typeMediaDetail,
                Uri.parse(it.uri)
            )
        }
    }

    /**
     * Logs the slide count and file size, then attaches a centered horizontal layout and the
     * adapter. It submits one PowerThumb per index from 0 to size - 1; for example, size 3 gives
     * 0, 1 and 2, and size 0 gives an empty list.
     */
    fun initRv(size: Int) {
        logParams("PP_Pagecount_Param") {
            param("Pagecount_Number", size.toString())
        }
        logParams("PP_Size_Param") {
            param("Size_Number", document?.size.toString())
        }
        binding.rcThumb.let {
            it.layoutManager = CenterLayoutManager(
                it.context, RecyclerView.HORIZONTAL,
                false
            )
            it.adapter = powerPointAdapter
        }
        val list = arrayListOf<PowerThumb>()
        repeat(size) {
            list.add(PowerThumb(it))
        }
        powerPointAdapter.submitList(list)
    }

    /**
     * Viewing time is measured from the companion's timeTrackingPage, not the instance field
     * timeTracking. This fragment never resets that value.
     */
    override fun onDestroy() {
        logParams("PP_Viewtime_Param") {
            param("Viewtime_Number", TimeUtils.millisToMinutes(System.currentTimeMillis() - (timeTrackingPage)))
        }
        super.onDestroy()
    }

    /**
     * These values live in the companion, so every instance in the process shares them.
     * timeTrackingPage starts when the companion is first initialized.
     */
    companion object {
        var ppOpenCount: Int = 0
        var timeTrackingPage: Long = System.currentTimeMillis()
    }
}
