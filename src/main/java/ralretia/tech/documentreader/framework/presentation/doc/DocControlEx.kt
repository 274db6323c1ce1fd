/*
 * Connects a DocFragment to the office document engine by building a MainControl whose IMainFrame
 * callbacks answer the engine's setting queries with fixed values and send its events back into
 * the fragment's views, analytics and page state. initDocumentReader must run before openFileView,
 * because openFileView does nothing while mainControl is null. After openFile, the engine calls
 * either openFileFinish, which puts its view into groupDoc, or error. changePage keeps the page
 * counters current and carries out a pending nextPage jump once, while onEventMethod turns gesture
 * types into toolbar, scroll-bar and zoom updates.
 */
package ralretia.tech.documentreader.framework.presentation.doc

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.wxiwei.office.res.ResKit
import com.wxiwei.office.system.IMainFrame
import com.wxiwei.office.system.MainControl
import java.io.File
import kotlin.math.abs
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.util.Constants

fun DocFragment.initDocumentReader() {
    // The anonymous frame captures the fragment, so each callback reads and writes fragment state
    // (binding, page counters, toolbar flag, mainControl) directly.
    mainControl = MainControl(object : IMainFrame {
        override fun doActionEvent(event: Int, obj: Any?): Boolean {
            return false
        }

        override fun getActivity(): Activity {
            return lifecycleActivity as Activity
        }

        override fun setIgnoreOriginalSize(ignoreOriginalSize: Boolean) {
        }

        override fun getTopBarHeight(): Int {
            return 0
        }

        override fun getBottomBarHeight(): Int {
            return 0
        }

        override fun isIgnoreOriginalSize(): Boolean {
            return true
        }

        override fun getTXTDefaultEncode(): String {
            return "UTF-8"
        }

        override fun updateViewImages(viewList: MutableList<Int>?) {
        }

        override fun setFindBackForwardState(state: Boolean) {
        }

        override fun isShowZoomingMsg(): Boolean {
            return true
        }

        override fun getPageListViewMovingPosition(): Byte {
            return 0
        }

        override fun getViewBackground(): Any? {
            return documentBackground
        }

        override fun fullScreen(fullscrean: Boolean) {
        }

        override fun updateToolsbarStatus() {
        }

        override fun changeZoom() {
        }

        override fun getLocalString(key: String?): String? {
            return ResKit.instance().getLocalString(key)
        }

        override fun isThumbnail(): Boolean {
            return false
        }

        override fun isChangePage(): Boolean {
            return true
        }

        override fun isShowTXTEncodeDlg(): Boolean {
            return true
        }

        override fun isShowProgressBar(): Boolean {
            return true
        }

        override fun error(errorNumber: Int) {
            // errorNumber is ignored: every failure clears the global open flag and logs the same
            // "Failed" result.
            Constants.isOpenFile = false
            logParams("Word_Openfile_Param") {
                param("Openfile_Check", "Failed")
            }
        }

        override fun isShowPasswordDlg(): Boolean {
            return true
        }

        override fun changePage() {
            //show Page
            Log.d("aget", "changePage: ")
            val control: MainControl? = mainControl
            if(control != null) {
                // 536870924: current page, 536870923: page count
                val current = control.getActionValue(536870924, null)
                val total = control.getActionValue(536870923, null)
                // Both values must come back as Int; any other result leaves the counters and both
                // labels unchanged.
                if(total is Int && current is Int) {
                    countPage = total
                    currentPage = current

                    binding.tvScrollPage.text = "${currentPage} / $countPage"
                    binding.tvPage.text = "$currentPage / $countPage"
                    // A pending target page (nextPage other than -1) is used only once the
                    // document reports at least that many pages; e.g. nextPage 12 waits until
                    // countPage reaches 12, then jumps with index 11.
                    if(nextPage != -1 && countPage >= nextPage){
                        // Copied into a local so the delayed runnable keeps the target after
                        // nextPage is reset below.
                        val next = nextPage
                        // The jump is posted 200 ms later on the main looper instead of running
                        // inside this engine callback.
                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                            override fun run() {
                                try {
                                    // 805306370: jump to the given page index
                                    mainControl?.actionEvent(805306370,
                                        next - 1
                                    )
                                }catch (e: Exception){

                                }
                            }
                        },200)
                        // Reset right after posting so later page changes don't schedule the same
                        // jump again.
                        nextPage = -1
                    }
                }
            }
        }

        override fun onWordScrollPercentY(percent: Float) {
            binding.scrollBar.setScrollPercent(percent)
            Log.d("gedte", "onWordScrollPercentY: " + percent)
        }

        override fun completeLayout() {
        }

        override fun getTemporaryDirectory(): File {
            // Without an attached context, an empty-path File is returned instead of a real
            // directory.
            context?.let {
                return getPathFileDir(it)
            }
            return File("")
        }

        override fun isPopUpErrorDlg(): Boolean {
            return true
        }

        override fun setWriteLog(isWriteLog: Boolean) {
        }

        override fun isTouchZoom(): Boolean {
            return true
        }

        override fun setThumbnail(isThumbnail: Boolean) {
        }

        override fun openFileFinish() {
            // Clearing first leaves only the engine's current view in the container.
            binding.groupDoc.removeAllViews()
            val view: View? = mainControl?.view
            // -1 is MATCH_PARENT, so the document view fills groupDoc in both dimensions.
            view?.layoutParams = RelativeLayout.LayoutParams(-1, -1)
            binding.groupDoc.addView(view)
            initGotoLastPage()
            initCurrentPage()
            logParams("Word_Openfile_Param") {
                param("Openfile_Check", "Success")
                // Load time is whole seconds since timeStart, cut down by integer division; e.g.
                // 2,900 ms logs "2".
                param(
                    "Loadfile_Time",
                    ((System.currentTimeMillis() - timeStart) / 1000).toString()
                )
            }
            // Counter on the companion object, so it counts successful opens across all fragment
            // instances.
            DocFragment.wordOpenCount++
        }

        override fun isDrawPageNumber(): Boolean {
            return true
        }

        override fun isZoomAfterLayoutForWord(): Boolean {
            return true
        }

        override fun getWordDefaultView(): Byte {
            return 0.toByte()
        }

        override fun getAppName(): String {
            return resources.getString(R.string.app_name)
        }

        override fun isWriteLog(): Boolean {
            return true
        }

        override fun onEventMethod(
            v: View?,
            event: MotionEvent?,
            e2: MotionEvent?,
            xValue: Float,
            yValue: Float,
            eventMethodType: Byte
        ): Boolean {
            // Type 1 clears preScrollY so the two-step scroll check below starts fresh.
            if (eventMethodType == 1.toByte()) preScrollY = 0f
            // Type 7 toggles the toolbar and switches the scroll bar to match, each time passing
            // 5,000 ms.
            if (eventMethodType == 7.toByte()) {
                if (isShowToolbar) {
                    animeHideToolbar()
                    binding.scrollBar.setStatusScroll(false, (5 * 1000).toLong())

                } else {
                    animShowToolbar()
                    binding.scrollBar.setStatusScroll(true, (5 * 1000).toLong())
                }
            }
            // For type 4, yValue acts as a vertical delta: above 5 hides the toolbar, below -5
            // shows it, and values between -5 and 5 leave it as it is.
            if (eventMethodType == 4.toByte()) {
                if (yValue > 5) {
                    if (isShowToolbar) {
                        animeHideToolbar()
                    }
                }
                if (yValue < -5) {
                    if (!isShowToolbar) {
                        animShowToolbar()
                    }
                }
                // The scroll bar is shown only when this delta and the previous one both reach 50
                // in size; e.g. 60 after -55 qualifies, 60 after 30 does not.
                if (abs(yValue) >= 50 && abs(preScrollY) >= 50) {
                    binding.scrollBar.setStatusScroll(true, (5 * 1000).toLong())
                }
                preScrollY = yValue
            }
            if (eventMethodType == 11.toByte()) {
                binding.scrollBar.setStatusScroll(false, (5 * 1000).toLong())
                showZoomView()
            }
            if (eventMethodType == 12.toByte()) {
                hideZoomView()
                logParams("Word_Zoomratio_Param") {
                    param(
                        "Zoomratio_Number",
                        binding.tvZoom.text.toString().replace(" ", "")
                    )
                }
            }
            if (eventMethodType == 13.toByte()) {
                // Scale is the ratio xValue / yValue; a yValue of 0 gives Infinity or NaN through
                // float division, not an exception.
                val scale: Float = xValue / yValue
                zoomChange(scale)
                currentZoom = scale
            }
            if (eventMethodType == 8.toByte()) {
                // A ratio within 0.001 of 1 logs the IN event and any other ratio logs the OUT
                // event; e.g. 2/2 gives IN, 3/2 gives OUT.
                if (abs((xValue / yValue) - 1.0f) < 0.001 ) {
                    logEvent("Word_DoubletapIN_Show")
                } else {
                    logEvent("Word_DoubletapOUT_Show")
                }
            }

            if (eventMethodType == 14.toByte()) {
                logEvent("Word_HyperlinkOUT_Tap")
            }
            if (eventMethodType == 15.toByte()) {
                logEvent("Word_HyperlinkIN_Tap")
            }

            // Returns true for every type, including types that none of the branches above handle.
            return true
        }

        override fun dispose() {
            // Clearing the reference after dispose makes later openFileView and changePage calls
            // find mainControl null and skip their work.
            if (mainControl != null) {
                mainControl!!.dispose()
                mainControl = null
            }
        }

        override fun isShowFindDlg(): Boolean {
            return true
        }


    })
}

/**
 * Returns the first external files directory whose path is not blank, then the second one, and
 * otherwise the internal filesDir; entries in the returned array may be null, so each one is
 * checked.
 */
fun DocFragment.getPathFileDir(mContext: Context): File {
    val listPath = ContextCompat.getExternalFilesDirs(mContext, null)
    return if (listPath != null && listPath.isNotEmpty()) {
        if (listPath[0] != null && !UriUtils.isBlank(listPath[0].absolutePath)) {
            listPath[0]
        } else if (listPath.size > 1 && listPath[1] != null && !UriUtils.isBlank(listPath[1].absolutePath)) {
            listPath[1]
        } else {
            mContext.filesDir
        }
    } else {
        mContext.filesDir
    }
}

fun DocFragment.openFileView(){
    logEvent("Word_Openfile_Tap")
    // Does nothing unless both document and mainControl are set.
    document?.let { doc ->
        mainControl?.let {
            // The name passed is "doc." plus typeMediaDetail, so only the document's type supplies
            // the extension, while the content is read from its URI.
            it.openFile(null,"doc.${doc.typeMediaDetail}",Uri.parse(doc.uri))
        }
    }
}
