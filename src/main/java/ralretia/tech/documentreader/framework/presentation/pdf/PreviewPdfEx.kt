/*
 * Drives the PDF preview screen through extension functions on PreviewPdfFragment. initData loads
 * the document record, stores its URI and opens the viewer through initPdfView, which rebuilds the
 * view from that URI whenever the page or paging mode changes. Click and back-press handlers
 * switch between the PDF view and a thumbnail grid using the shared isThumb flag and currentPage.
 * They leave the screen through showAdAndBack, which may first show an interstitial. initRv must
 * build adapterPreviewPdf before menuThumb attaches it to the grid.
 */
package ralretia.tech.documentreader.framework.presentation.pdf

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import java.io.File
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.util.AppConstants
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.DialogUtil
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.setPreventDoubleClickScaleView
import ralretia.tech.documentreader.util.show

internal fun PreviewPdfFragment.showAdAndBack() {
    if (Constants.isOpenFile) {
        // The condition reduces to NEW_SCRIPT_ADS being on and at most TIME_TO_SHOW_AD_PDF
        // milliseconds having passed since timeOpen. For example, with a limit of 30000 and 10000
        // ms elapsed it goes back with no ad. With NEW_SCRIPT_ADS off, the ad path is always
        // taken.
        if (prefUtil.NEW_SCRIPT_ADS && !(prefUtil.NEW_SCRIPT_ADS && prefUtil.TIME_TO_SHOW_AD_PDF < (System.currentTimeMillis() - timeOpen))) {
            backFragmentNew()
        } else showAdInter(
            prefUtil.isRate || prefUtil.isShowRate || !prefUtil.isReadDocument,
            "IAP_AfterReadPDF",
            "ADMOB_ReadPDF-Back_Interstitial",
            6000L,
            getString(
                R.string.loading_adss
            ),
            { backFragmentNew() }, { }, { backFragmentNew() }) { }

    } else {
        // isOpenFile is cleared by the load-error handler in initPdfView, so a file that failed to
        // open leaves without an ad.
        backFragmentNew()
    }

}

/**
 * When isOpenUri is set it navigates to homeFragment rather than popping the back stack.
 */
internal fun PreviewPdfFragment.backFragmentNew() {
    if (isOpenUri) {
        navController.navigate(R.id.homeFragment)
    } else {
        navController.popBackStack()
    }
}

internal fun PreviewPdfFragment.listener() {
    binding.ivMore.setPreventDoubleClickScaleView { moreMenu() }
    binding.ivBack.setOnClickListener {
        // In thumbnail mode, back returns to the PDF at currentPage instead of leaving the screen.
        // The viewer must be rebuilt because initRv hid it.
        if (isThumb) {
            logEvent("PDF_Thumbnail_Back_Tap")
            isThumb = false
            binding.pdfView.visibility = View.VISIBLE
            binding.ivMore.show()
            binding.rvThumb.gone()
            initPdfView(currentPage)
        } else {
            showAdAndBack()
        }
    }
    binding.clMovePage.setOnClickListener {
        context?.let { ctx ->
            with(DialogUtil) {
                showDialogGotoPage(
                    ctx, lifecycle, 1, binding.pdfView.pageCount,
                    {
                        logEvent("PDF_Dialogpage_OK_Tap")
                        // The dialog returns a 1-based page number as text. Entering "5" sets
                        // currentPage to 4 and reopens the viewer there, "0" shows a warning, and
                        // empty input does nothing.
                        if (it.isNotEmpty()) {
                            if (it.toInt() != 0) {
                                currentPage = it.toInt() - 1
                                initPdfView(it.toInt() - 1)
                            } else {
                                ctx.showToastWarning(binding.groupDialog, getString(R.string.invalid_page_number))
                            }
                        }
                    },
                    {
                        logEvent("PDF_Dialogpage_Close_Tap")
                    }
                )
            }
        }
    }
    binding.btnGotoLastPage.setPreventDoubleClickScaleView(300L) {
        // numberPage from the stored document is passed straight through as the page index to
        // open, and the button hides itself after the jump.
        document?.let {
            logEvent("PDF_Lastpage_Tap")
            binding.btnGotoLastPage.gone()
            initPdfView(it.numberPage)
        }
    }

    // Registered with this fragment as lifecycle owner, so the callback is removed when the
    // fragment is destroyed. While Constants.isShowIap is set, the back press is consumed and
    // nothing happens.
    lifecycleActivity?.onBackPressedDispatcher?.addCallback(this, true) {
        if (!Constants.isShowIap) {
            // Same mode handling as ivBack, but without the analytics event.
            if (isThumb) {
                isThumb = false
                binding.pdfView.visibility = View.VISIBLE
                binding.ivMore.show()
                binding.rvThumb.gone()
                initPdfView(currentPage)
            } else {
                showAdAndBack()
            }
        }
    }
}

internal fun PreviewPdfFragment.moreMenu() {
    logEvent("PDF_Option_Tap")
    val typePage = if (!prefUtil.isScroll) "page_by_page" else ""
    context?.let { ctx ->
        document?.let {
            DialogUtil.showPopupPdf(
                it.idDocument,
                ctx,
                lifecycle,
                it.isFavorite,
                typePage,
                binding.ivMore
            ) { itemId -> setOnClickMenu(itemId) }
        }
    }
}

internal fun PreviewPdfFragment.setOnClickMenu(itemId: Int) {
    when (itemId) {
        R.id.menuDetail -> {
            logEvent("PDF_Option_Detail_Tap")
            menuDetail()
        }

        R.id.menuThumbnail -> {
            logEvent("PDF_Option_Thumb_Tap")
            initRv()
        }

        R.id.menuAddfavourite -> {
            logEvent("PDF_Option_Fav_Tap")
            addFavorite()
        }

        R.id.menuShare -> {
            logEvent("PDF_Option_Share_Tap")
            share()
        }

        R.id.menuScrollMode -> {
            // The event is chosen from the mode as it was before the toggle below.
            if (!prefUtil.isScroll) {
                logEvent("PDF_Pagemode_Tap")
            } else {
                logEvent("PDF_Scrollingmode_Tap")
            }
            binding.rvThumb.gone()
            if (binding.pdfView != null) {
                try {
                    binding.pdfView.show()
                } catch (e: Exception) {

                }
            }
            // isScroll feeds swipeHorizontal, pageSnap and pageFling in initPdfView, so the flip
            // only takes effect once the view is rebuilt at currentPage.
            prefUtil.isScroll = !prefUtil.isScroll
            initPdfView(currentPage)
        }
    }
}

internal fun PreviewPdfFragment.menuDetail() {
    context?.let { ctx ->
        document?.let {
            logEvent("PDF_Option_DialDetail_Show")
            with(DialogUtil) {
                showDialogDetailFile(ctx, lifecycle, logger, "PDF_Option", true, it) {
                }
            }
        }
    }
}

internal fun PreviewPdfFragment.addFavorite() {
    document?.let {
        // The flag is flipped on the same in-memory document that moreMenu reads, and
        // updateDocument persists that object.
        it.isFavorite = !it.isFavorite
        documentActionViewModel.updateDocument(it) {

        }
    }
}

internal fun PreviewPdfFragment.share() {
    document?.let {
        try {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "application/pdf"
            val pdfFile = File(it.path)
            // The authority must match the FileProvider declared under the package name plus
            // ".provider", and the file must lie under its configured paths. Otherwise
            // getUriForFile throws and the empty catch makes sharing do nothing.
            shareIntent.putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    lifecycleActivity!!,
                    lifecycleActivity!!.packageName.toString() + ".provider", pdfFile
                )
            )

            // The read grant lets the receiving app open the content URI without access to the
            // file path; it may read the file, not change it.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            lifecycleActivity?.startActivity(Intent.createChooser(shareIntent, "Share PDF using.."))
        } catch (e: Exception) {

        }

    }
}

internal fun PreviewPdfFragment.menuThumb() {


    logEvent("PDF_Thumbnail_Show")

    // Records the thumbnail grid as a screen view, separate from the plain event above.
    logger.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
        param(FirebaseAnalytics.Param.SCREEN_NAME, "PDF_Thumbnail_View")
    }
    binding.pdfView.gone()
    binding.clMovePage.gone()
    binding.rvThumb.show()
    binding.tvPage2.gone()
    // Shows three thumbnails per row. Change animations are turned off so a rebound thumbnail does
    // not cross-fade.
    binding.rvThumb.apply {
        layoutManager =
            GridLayoutManager(context, 3)
        adapter = adapterPreviewPdf
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}

/**
 * Reloads the whole document from uri on each call, opening at the 0-based page, and the fragment
 * itself receives all viewer callbacks. Any exception while configuring is swallowed, leaving the
 * view as it was.
 */
internal fun PreviewPdfFragment.initPdfView(page: Int) {
    try {
        binding.pdfView
            .fromUri(uri)
            .swipeHorizontal(prefUtil.isScroll)
            .defaultPage(page)
            .onPageChange(this)
            .onZoom(this)
            .enableAnnotationRendering(true)
            .onLoad(this)
            .onError(object : OnErrorListener {
                override fun onError(t: Throwable?) {
                    try {
                        Toast.makeText(
                            context,
                            getString(R.string.the_file_is_corrupted),
                            Toast.LENGTH_LONG
                        ).show()
                    } catch (e: java.lang.Exception) {

                    }
                    // Clearing isOpenFile makes showAdAndBack skip the interstitial and go
                    // straight back.
                    Constants.isOpenFile = false
                    logParams("PDF_Openfile_Param") {
                        param("Openfile_Check", "Failed")
                    }
                    showAdAndBack()
                }
            })
            .onDoubletap(this)
            .linkHandler(this)
            .pageSnap(prefUtil.isScroll)
            .onScroll(this)
            .onTap(this)
            .pageFling(prefUtil.isScroll)
            .scrollHandle(DefaultScrollHandle(context))
            .spacing(10)
            .onPageScroll(this)
            .onPageError(this)
            .load()
    } catch (e: Exception) {

    }
}

internal fun PreviewPdfFragment.initRv() {
    // isThumb makes both back handlers return to the viewer instead of leaving the screen.
    isThumb = true
    binding.ivMore.gone()
    binding.pdfView.gone()
    context?.let {
        uri?.let { uri ->
            adapterPreviewPdf = AdapterPreviewPdf(it, binding.pdfView.pageCount, uri) { page ->
                logEvent("PDF_Thumbnail_Thumb_Tap")
                isThumb = false
                binding.rvThumb.gone()
                binding.ivMore.show()
                binding.pdfView.visibility = View.VISIBLE
                initPdfView(page)
            }
            // pageCount comes from the currently loaded viewer, so the grid has one item per page.
            // Caching that many item views keeps every created thumbnail without rebinding.
            binding.rvThumb.setItemViewCacheSize(binding.pdfView.pageCount)
        }
    }

    // If context or uri is null, the adapter is not replaced and the grid shows whatever
    // adapterPreviewPdf held before.
    menuThumb()
}

internal fun PreviewPdfFragment.pageChange() {
    try {
        binding.tvPage2.gone()
        var time = 0
        // Cancelling the previous handler's callbacks first means each page change restarts the
        // countdown, so only one countdown runs at a time.
        handler?.removeCallbacksAndMessages(null)
        handler = Handler(Looper.getMainLooper())
        // Ticks once a second; after six ticks the page controls are hidden
        handler?.let { currentHandler ->
            currentHandler.postDelayed(object : Runnable {
                override fun run() {
                    // The first run is immediate with time at 1, then it reposts every second.
                    // time reaches 6 about 5 seconds after the last page change.
                    time++
                    if (time < 6) {
                        currentHandler.postDelayed(this, 1000)
                    } else {
                        try {
                            isShowMovePage = true
                            binding.clMovePage.gone()
                            if (binding.pdfView != null) {
                                binding.pdfView.hide()
                            }
                        } catch (e: Exception) {

                        }
                        currentHandler.removeCallbacksAndMessages(null)
                    }
                }

            }, 0)
        }

    } catch (e: Exception) {

    }

}

internal fun PreviewPdfFragment.initData() {
    // The map is keyed by the document id with that id as its value. An absent or mismatched entry
    // is reset to idDocument.
    if (AppConstants.listDoc[idDocument] == null || idDocument != AppConstants.listDoc[idDocument]
    ) {
        AppConstants.listDoc[idDocument] = idDocument
    }
    // A null result leaves document unset, so later actions guarded by document?.let do nothing.
    documentActionViewModel.getDocumentByID(idDocument) { result ->
        result?.let {
            // An idDocument of -1 only adds the OpenwithApp event; loading continues the same way.
            if (it.idDocument == -1) {
                logEvent("PDF_OpenwithApp_Show")
            }
            logParams("PDF_Size_Param"){
                param("Size_Number", it.size.toString())
            }
            document = it
            binding.tvPdfName.text = it.name
            // uri must be set before initPdfView runs, because initPdfView and initRv read it.
            uri = Uri.parse(it.uri)
            initPdfView(0)
            // A numberPage of -1 means there is no saved page, so the button stays hidden.
            if (it.numberPage != -1) {
                logEvent("PDF_Lastpage_Show")
                binding.btnGotoLastPage.show()
                var time = 0
                openHandler = Handler(Looper.getMainLooper())
                // Keeps the "go to last page" button visible for about six seconds
                openHandler?.let { currentHandler ->
                    currentHandler.postDelayed(object : Runnable {
                        override fun run() {
                            // Uses the same tick count as pageChange: the button hides about 5
                            // seconds after opening, and isShowMovePage is set at the same time.
                            time++
                            if (time < 6) {
                                currentHandler.postDelayed(this, 1000)
                            } else {
                                Log.d("h1234", "ok")
                                isShowMovePage = true
                                binding.btnGotoLastPage.gone()
                                openHandler!!.removeCallbacksAndMessages(null)
                            }
                        }
                    }, 0)
                }
            }
        }

    }

}
