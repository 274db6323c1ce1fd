/*
 * Hosts a PDF viewer and reacts to its callbacks for loading, page changes, scrolling, zooming,
 * taps, double taps and links, mostly by showing or hiding overlays and logging analytics. The
 * page label, page navigator (clMovePage), zoom label and floating page label (tvPage2) are each
 * shown and then hidden after a short countdown run on a main-thread Handler. isToolbarHidden is
 * shared by onPageScrolled and onTap, which both slide the toolbar in or out. Timestamps taken in
 * init are read by loadComplete and onStop to log load time and viewing time. onPause writes the
 * current page back into the document through the view model.
 */
package ralretia.tech.documentreader.framework.presentation.pdf

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.RequestManager
import com.github.barteksc.pdfviewer.link.LinkHandler
import com.github.barteksc.pdfviewer.listener.OnDoubleTapListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import com.github.barteksc.pdfviewer.listener.OnScroll
import com.github.barteksc.pdfviewer.listener.OnTapListener
import com.github.barteksc.pdfviewer.listener.OnZoomListener
import com.github.barteksc.pdfviewer.model.LinkTapEvent
import dagger.hilt.android.AndroidEntryPoint
import java.math.RoundingMode
import java.text.DecimalFormat
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.databinding.FragmentPreviewPdfBinding
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.util.AppConstants
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.PrefUtil
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.show

/**
 * Hilt generates Hilt_PreviewPdfFragment, which extends BaseFragment, and this class extends that
 * generated class.
 */
@AndroidEntryPoint(BaseFragment::class)
class PreviewPdfFragment(
    val prefUtil: PrefUtil,
    val glide: RequestManager
) :
    Hilt_PreviewPdfFragment<FragmentPreviewPdfBinding>(FragmentPreviewPdfBinding::inflate),
    OnPageChangeListener,
    OnLoadCompleteListener, OnPageErrorListener, OnPageScrollListener, OnScroll, OnDoubleTapListener,
    OnTapListener, LinkHandler, OnZoomListener {
    private val args: PreviewPdfFragmentArgs by navArgs()
    /**
     * Lazy so the navigation arguments are read only when first used, after the fragment has them.
     */
    val idDocument by lazy {
        args.IDDOCUMENT
    }
    val isOpenUri by lazy {
        args.ISOPENURI
    }
    /**
     * When set, onPause stores currentPage into it before saving.
     */
    var document: Document? = null
    var uri: Uri? = null
    var isToolbarHidden = false
    /**
     * Set to true when a countdown hides the navigator, and reset to false on every scroll
     * callback.
     */
    var isShowMovePage = false
    var isThumb = false

    /**
     * The offset from the previous onPageScrolled call; comparing the two gives the scroll
     * direction.
     */
    var lastPositionOffset = 0f
    /**
     * Shared by onZoom and onTap: either one cancels the other's pending countdown before starting
     * its own.
     */
    var handler: Handler? = null
    var openHandler: Handler? = null
    var scrollHandler: Handler? = null
    var adapterPreviewPdf: AdapterPreviewPdf? = null
    var list: MutableList<Bitmap> = ArrayList()
    /**
     * Zero-based, as delivered by onPageChanged.
     */
    var currentPage = 0
    var check = false

    override fun init(view: View) {
        // Taken before initData so the load time logged in loadComplete covers the document load.
        timeOpenFile = System.currentTimeMillis()
        prefUtil.setReadDocument(true)
        Constants.isOpenFile = true
        setBindingNull(false)
        initData()
        listener()
        activity?.let {
            it.setStatusBarGradiant(R.drawable.bg_toolbar_pdf)
        }
        loadBanner()
        timeStart = System.currentTimeMillis()
    }

    private fun loadBanner() {
        showAdsBanner(
            "ADMOB_ReadPDF_Banner_Adaptive",
            binding.adViewGroup,
            binding.layoutAd,
        )
    }


    override fun subscribeObserver(view: View) {

    }

    /**
     * The view time is logged in whole minutes through integer division, e.g. 150000 ms becomes
     * 150 s and then "2".
     */
    override fun onStop() {
        super.onStop()
        if (binding.layoutAd.isVisible) {
            binding.layoutAd.visibility = View.INVISIBLE
        }
        logParams("PDF_Viewtime_Param") {
            param(
                "Viewtime_Number",
                (((System.currentTimeMillis() - timeStart) / 1000) / 60).toString()
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // After 500 ms the banner is made visible, only for non-premium users, when
        // checkShowOpenApp is false and there is a connection.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!Constants.PREMIUM) {
                if (!AppConstants.checkShowOpenApp)
                    if (binding.layoutAd.haveInternet()) {
                        binding.layoutAd.visibility = View.VISIBLE
                    }
            }
        }, 500)
    }

    override fun onPause() {
        super.onPause()
        // Saves the last page reached so it can be stored with the document.
        document?.let {
            it.numberPage = currentPage
            documentActionViewModel.updateDocument(it) {
                Log.d("d123", it?.numberPage.toString())
            }
        }
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        currentPage = page
        binding.tvZoom.gone()
        pageChange()
        // The page is zero-based, so page 0 of a 12-page file shows "1 / 12".
        binding.tvPage.text = java.lang.String.format("%s / %s", page + 1, binding.pdfView.pageCount)
    }

    override fun loadComplete(nbPages: Int) {
        // checkShow limits the open-file analytics to the first load of this fragment instance.
        if (!checkShow) {
            checkShow = true
            logParams("PDF_Openfile_Param") {
                param("Openfile_Check", "Success")
            }
            logParams("PDF_Pagecount_Param") {
                param("Pagecount_Number", binding.pdfView.pageCount.toString())
            }
            logEvent("PDF_Openfile_Tap")
            try {
                val decimalFormat = DecimalFormat("#.#")
                decimalFormat.roundingMode = RoundingMode.CEILING
                // Seconds rounded up to one decimal: 1234 ms gives 1.234 s, logged as "1.3".
                val time =
                    decimalFormat.format((System.currentTimeMillis() - timeOpenFile) / 1000f)
                logParams("PDF_Openfile_Param") {
                    param("Loadfile_Time", time)
                }
            } catch (e: Exception) {}
        }
        binding.tvPage.text = java.lang.String.format("%s / %s", 1, binding.pdfView.pageCount)
        var time = 0
        openHandler = Handler(Looper.getMainLooper())

        // Keeps the page navigator visible for about six seconds, ticking once a second
        openHandler?.let {
            // The first run is immediate (delay 0) and then once a second, so time reaches 6 on
            // the run about 5 s after loading, which hides the navigator.
            it.postDelayed(object : Runnable {
                override fun run() {
                    binding.clMovePage.show()
                    time++
                    if (time >= 6) {
                        isShowMovePage = true
                        binding.clMovePage.gone()
                        openHandler!!.removeCallbacksAndMessages(null)
                    } else {
                        it.postDelayed(this, 1000)
                    }
                }
            }, 0)
        }
    }


    override fun onPageError(page: Int, t: Throwable?) {
        Log.d("v123", t?.message.toString())
    }

    /**
     * Every call updates the page label and hides tvPage2; direction-based toolbar handling runs
     * only when prefUtil.isScroll() is false.
     */
    override fun onPageScrolled(page: Int, positionOffset: Float) {
        Log.d("j123", (positionOffset - lastPositionOffset).toString())
        binding.tvPage.text = java.lang.String.format("%s / %s", page + 1, binding.pdfView.pageCount)
        if (!prefUtil.isScroll()) {
            // A growing offset hides the toolbar and a shrinking one shows it; an equal offset
            // changes nothing.
            if (positionOffset > lastPositionOffset) {
                if (!isToolbarHidden) {
                    animeHideToolbar()
                }
                // isToolbarHidden is true when the toolbar is hidden, so onTap reads it as "toolbar
                // currently off-screen".
                isToolbarHidden = true
            } else if (positionOffset < lastPositionOffset) {
                if (isToolbarHidden) {
                    animShowToolbar()
                }
                isToolbarHidden = false
            }
            // Updated only inside this branch, so while isScroll() is true the stored offset stays
            // where it was.
            lastPositionOffset = positionOffset
        }
        // The navigator follows the viewer's hidden state: it is visible while the viewer reports
        // isHide().
        if (binding.pdfView.isHide()) {
            binding.clMovePage.show()
        } else binding.clMovePage.gone()
        binding.tvPage2.gone()
        isShowMovePage = false
    }


    fun animShowToolbar() {
        binding.toolbar.animate().translationY(0F)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    fun animeHideToolbar() {
        // Translates up by the toolbar's bottom coordinate, moving its bottom edge to the parent's
        // top.
        binding.toolbar.animate().translationY((-binding.toolbar.bottom).toFloat())
            .setInterpolator(AccelerateInterpolator()).start()
    }


    /**
     * Shows the zoom percentage and starts a fresh countdown; only the last zoom value in a burst
     * of calls less than a second apart is logged.
     */
    override fun onZoom(zoom: Int) {
        binding.clMovePage.gone()
        binding.tvZoom.show()
        binding.tvZoom.text = "$zoom %"
        var time = 0
        handler?.removeCallbacksAndMessages(null)
        handler = Handler(Looper.getMainLooper())
        handler?.let {
            it.postDelayed(object : Runnable {
                override fun run() {
                    time++
                    if (time >= 2) {
                        Log.d("m123", "zxcxzc")
                        logParams("PDF_Zoomratio_Param") {
                            param("Zoomratio_Number", "$zoom%")
                        }
                        binding.tvZoom.gone()
                        it.removeCallbacksAndMessages(null)
                    } else {
                        it.postDelayed(this, 1000)
                    }
                }
            }, 0)
        }
    }

    /**
     * Shows the floating page label while scrolling; each call restarts the countdown, so the
     * scroll event is logged only once callbacks stop for about a second.
     */
    override fun onScroll() {
        binding.clMovePage.gone()
        binding.tvZoom.gone()
        binding.tvPage2.show()
        binding.tvPage2.text =
            java.lang.String.format("%s / %s", binding.pdfView.currentPage + 1, binding.pdfView.pageCount)
        var time = 0
        scrollHandler?.removeCallbacksAndMessages(null)
        scrollHandler = Handler(Looper.getMainLooper())
        scrollHandler?.let {
            it.postDelayed(object : Runnable {
                override fun run() {
                    time++
                    if (time >= 2) {
                        logEvent("PDF_Scrollbut_Tap")
                        binding.tvPage2.gone()
                        scrollHandler?.removeCallbacksAndMessages(null)
                    } else {
                        it.postDelayed(this, 1000)
                    }
                }
            }, 0)
        }

    }

    /**
     * Toggles the toolbar, navigator and viewer state together, then starts a countdown of about
     * five seconds that hides the navigator, tvPage2 and the viewer overlay.
     */
    override fun onTap(e: MotionEvent?): Boolean {
        if (isToolbarHidden) {
            animShowToolbar()
            binding.clMovePage.show()
            binding.pdfView.show()
            isToolbarHidden = false
        } else {
            animeHideToolbar()
            isToolbarHidden = true
            binding.pdfView.hide()
            binding.clMovePage.gone()
        }
        binding.tvZoom.gone()
        binding.tvPage2.gone()
        var time = 0
        // Cancels any pending zoom or earlier tap countdown, since both use this handler.
        handler?.removeCallbacksAndMessages(null)
        handler = Handler(Looper.getMainLooper())
        handler?.let {
            it.postDelayed(object : Runnable {
                override fun run() {
                    time++
                    if (time >= 6) {
                        try {

                            isShowMovePage = true
                            binding.clMovePage.gone()
                            binding.tvPage2.gone()
                            if (binding.pdfView != null) binding.pdfView.hide()
                            it.removeCallbacksAndMessages(null)
                        } catch (e: Exception) {}
                    } else {
                        it.postDelayed(this, 1000)
                    }
                }
            }, 0)
        }
        // Returns false, so the tap is reported to the viewer as not handled.
        return false
    }

    /**
     * Only logs the event; no navigation to the link happens here.
     */
    override fun handleLinkEvent(event: LinkTapEvent?) {
        logEvent("PDF_HyperlinkOUT_Tap")
    }

    /**
     * Set in init and read in loadComplete to measure load time.
     */
    var timeOpenFile = 0L
    /**
     * Starts false and is set once in loadComplete.
     */
    var checkShow = false
    /**
     * isZoom selects which of the two double-tap events is logged.
     */
    override fun onDoubleTap(isZoom: Boolean) {
        if (isZoom) {
            logEvent("PDF_DoubletapIN_Show")
        } else {
            logEvent("PDF_DoubletapOUT_Show")
        }
    }

    /**
     * Set at the end of init and read in onStop to compute view time.
     */
    var timeStart = 0L
    override fun screenName(): String {
        return ""
    }
}
