/*
 * Extension functions on ExcelFragment that build the office viewer's MainControl with a host
 * callback object, pick a temporary directory for it, and start loading the fragment's document.
 * initDocumentReader must run before openFileView, because openFileView does nothing while
 * mainControl is null. When loading succeeds, openFileFinish puts the viewer's view into groupDoc,
 * calls initSheet and logs the load time measured from timeStart. On error, Constants.isOpenFile
 * is cleared and a failure is logged. Zoom gestures reported by the viewer drive showZoomView,
 * zoomChange and hideZoomView, and most other callbacks return fixed values or do nothing.
 */
package ralretia.tech.documentreader.framework.presentation.excel

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.wxiwei.office.res.ResKit
import com.wxiwei.office.system.IMainFrame
import com.wxiwei.office.system.MainControl

import java.io.File

import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.framework.presentation.doc.UriUtils
import ralretia.tech.documentreader.util.Constants

fun ExcelFragment.initDocumentReader() {
    // The anonymous IMainFrame reads fragment state such as binding, mainControl and
    // documentBackground each time a callback fires, not when the object is built.
    mainControl = MainControl(object : IMainFrame {
        override fun getActivity(): Activity {
            // The cast throws if lifecycleActivity is null, for example when the fragment is not
            // attached.
            return lifecycleActivity as Activity
        }

        override fun getAppName(): String {
            return resources.getString(R.string.app_name)
        }

        override fun getTemporaryDirectory(): File {
            // Without a context, this returns File("") rather than a directory.
            return context?.let { getPathFileDir(it) } ?: File("")
        }

        override fun onWordScrollPercentY(scrollPercentY: Float) {}

        override fun onEventMethod(
            view: View?,
            event1: MotionEvent?,
            event2: MotionEvent?,
            x: Float,
            y: Float,
            eventMethodType: Byte,
        ): Boolean {
            // Event codes are sent by the office viewer: zoom start, zoom end, zoom change, external link
            if (eventMethodType == 11.toByte()) {
                showZoomView()
            }
            if (eventMethodType == 12.toByte()) {
                logParams("Excel_Zoomratio_Param") {
                    // Any failure while reading the zoom text is swallowed, so logging cannot
                    // break the gesture; a value like "150 %" is logged as "150%".
                    try {
                        param(
                            "Zoomratio_Number",
                            binding.tvZoom.text.toString().replace(" ", "")
                        )
                    } catch (e: Exception) {
                    }
                }
                // The zoom text is read and logged before the zoom view is hidden.
                hideZoomView()
            }
            if (eventMethodType == 13.toByte()) {
                zoomChange(x)
            }
            if (eventMethodType == 14.toByte()) {
                logEvent("Excel_HyperlinkOUT_Tap")
            }
            // Returns true for every event type, including codes not handled above.
            return true
        }

        override fun dispose() {
            // The null check stops a second dispose, and clearing the field makes later
            // openFileView calls do nothing.
            if (mainControl != null) {
                mainControl!!.dispose()
                mainControl = null
            }
        }

        override fun openFileFinish() {
            // Old views are removed first, so repeated loads do not stack viewer views in
            // groupDoc.
            binding.groupDoc.removeAllViews()
            val viewDoc = mainControl?.view
            viewDoc?.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            binding.groupDoc.addView(viewDoc)
            initSheet()
            logParams("Excel_Openfile_Param"){
                param("Openfile_Check","Success")
                // Integer division truncates, so 2,900 ms is logged as "2".
                param("Openfile_Time",((System.currentTimeMillis() - timeStart)/1000).toString())
            }
            // This counter sits on the companion, so all ExcelFragment instances share it.
            ExcelFragment.excelOpenCount+=1
        }

        override fun updateViewImages(viewList: MutableList<Int>?) {
        }

        override fun setIgnoreOriginalSize(ignoreOriginalSize: Boolean) {
        }

        override fun isIgnoreOriginalSize(): Boolean {
            return true
        }

        override fun getBottomBarHeight(): Int {
            return 0
        }

        override fun getTopBarHeight(): Int {
            return 0
        }

        override fun showProgressBar(visible: Boolean) {

        }

        override fun isShowProgressBar(): Boolean {
            return true
        }

        override fun setThumbnail(isThumbnail: Boolean) {
        }

        override fun setFindBackForwardState(state: Boolean) {
        }

        override fun changeZoom() {
        }

        override fun completeLayout() {
        }

        override fun updateToolsbarStatus() {
        }

        override fun doActionEvent(actionID: Int, obj: Any?): Boolean {
            return false
        }

        override fun fullScreen(fullscreen: Boolean) {
        }

        override fun isZoomAfterLayoutForWord(): Boolean {
            return true
        }

        override fun isPopUpErrorDlg(): Boolean {
            return true
        }

        override fun setWriteLog(saveLog: Boolean) {
        }

        override fun isTouchZoom(): Boolean {
            return true
        }

        override fun isWriteLog(): Boolean {
            return true
        }

        override fun isDrawPageNumber(): Boolean {
            return true
        }

        override fun getTXTDefaultEncode(): String {
            return "UTF-8"
        }

        override fun getWordDefaultView(): Byte {
            return 0
        }

        override fun isThumbnail(): Boolean {
            return false
        }

        override fun isChangePage(): Boolean {
            return true
        }

        override fun changePage() {

        }

        override fun getPageListViewMovingPosition(): Byte {
            return 0
        }

        override fun isShowZoomingMsg(): Boolean {
            return true
        }

        override fun isShowFindDlg(): Boolean {
            return true
        }

        override fun isShowTXTEncodeDlg(): Boolean {
            return true
        }

        override fun isShowPasswordDlg(): Boolean {
            return true
        }

        override fun getLocalString(resName: String): String {
            return ResKit.instance().getLocalString(resName)
        }

        override fun error(errorCode: Int) {
            // Any error code clears the flag, and errorCode itself is neither checked nor logged.
            Constants.isOpenFile = false
            logParams("Excel_Openfile_Param"){
                param("Openfile_Check","Failed")
            }
        }

        override fun getViewBackground(): Any? {
            return documentBackground
        }
    })
}

fun ExcelFragment.getPathFileDir(context: Context): File {
    // Each storage volume has one entry, and an entry can be null when its volume is unavailable.
    val listDirs = ContextCompat.getExternalFilesDirs(context, null)
    if (listDirs.isNotEmpty()) {
        // Uses the first usable directory: index 0 if it is non-null and non-blank, otherwise
        // index 1 if it exists and is non-null and non-blank, otherwise internal filesDir; for
        // example, [null, /storage/x/files] gives the second entry.
        return if (listDirs[0].let { it == null || UriUtils.isBlank(it.absolutePath) }) {
            if (listDirs.size > 1) {
                if (listDirs[1] == null) {
                    context.filesDir
                } else {
                    if (UriUtils.isBlank(listDirs[1].absolutePath)) {
                        context.filesDir
                    } else {
                        listDirs[1]
                    }
                }
            } else {
                context.filesDir
            }
        } else {
            listDirs[0]
        }
    }
    return context.filesDir
}

fun ExcelFragment.openFileView() {
    logEvent("Excel_Openfile_Tap")
    // Nothing happens when document or mainControl is null; the name passed is "doc." plus
    // typeMediaDetail, e.g. "doc.xlsx" for "xlsx", while the content is read from doc.uri.
    document?.let { doc ->
        mainControl?.openFile(
            null,
            "doc." + doc.typeMediaDetail,
            Uri.parse(doc.uri)
        )
    }
}
