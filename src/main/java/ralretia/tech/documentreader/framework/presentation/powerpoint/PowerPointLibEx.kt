/*
 * Connects PowerPointFragment to the office viewer engine by creating a MainControl and passing it
 * an IMainFrame callback object, which supplies fixed settings and handles engine events. Most
 * callbacks return constants or do nothing. The active ones (dispose, error, onEventMethod,
 * openFileFinish, changeZoom, changePage) update the fragment's UI, record analytics or release
 * the engine. The rendered document only shows up in openFileFinish, where the engine's view is
 * attached to binding.viewPowerPoint. getPathFileDir picks the temporary directory given to the
 * engine, preferring external app storage and falling back to internal storage.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.wxiwei.office.res.ResKit
import com.wxiwei.office.system.IMainFrame
import com.wxiwei.office.system.MainControl
import java.io.File
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.framework.presentation.doc.UriUtils
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.TimeUtils
import ralretia.tech.documentreader.util.safeDelay

public fun PowerPointFragment.initPowerPoint(activity: Activity) {
    // The callback object reads and writes the fragment's mainControl property, so later engine
    // callbacks see whatever value that property holds at the time they run.
    mainControl = MainControl(object : IMainFrame {
        override fun completeLayout() {
        }

        override fun dispose() {
            // Setting mainControl to null after disposing means a second dispose call skips the
            // engine's dispose.
            if (mainControl != null) {
                mainControl!!.dispose()
                mainControl = null
            }
        }

        override fun doActionEvent(actionID: Int, obj: Any?): Boolean {
            return false
        }

        override fun error(errorCode: Int) {
            // Clearing Constants.isOpenFile on any error code marks the open attempt as over, and
            // a failed-open analytics parameter is logged.
            Constants.isOpenFile = false
            logParams("PP_Openfile_Param") {
                param("Openfile_Check", "Failed")
            }
        }

        override fun fullScreen(fullscreen: Boolean) {
        }

        override fun getActivity(): Activity {
            return activity
        }

        override fun getAppName(): String {
            return resources.getString(R.string.app_name)
        }

        override fun getBottomBarHeight(): Int {
            return 0
        }

        override fun getLocalString(resName: String?): String {
            return ResKit.instance().getLocalString(resName)
        }

        override fun getPageListViewMovingPosition(): Byte {
            return 0
        }

        override fun getTXTDefaultEncode(): String? {
            return "UTF-8"
        }

        override fun getTemporaryDirectory(): File? {
            // context!! throws if the fragment is no longer attached when the engine asks for its
            // temporary directory.
            return getPathFileDir(context!!)
        }

        override fun getTopBarHeight(): Int {
            return 0
        }

        override fun getViewBackground(): Any? {
            // Returns a resolved color int, not a Drawable, as the background value.
            return resources.getColor(R.color.light_background)
        }

        override fun getWordDefaultView(): Byte {
            return 0
        }

        override fun isChangePage(): Boolean {
            return true
        }

        override fun isDrawPageNumber(): Boolean {
            return false
        }

        override fun isIgnoreOriginalSize(): Boolean {
            return true
        }

        override fun isPopUpErrorDlg(): Boolean {
            return true
        }

        override fun isShowFindDlg(): Boolean {
            return true
        }

        override fun isShowPasswordDlg(): Boolean {
            return true
        }

        override fun isShowProgressBar(): Boolean {
            return true
        }

        override fun isShowTXTEncodeDlg(): Boolean {
            return true
        }

        override fun isShowZoomingMsg(): Boolean {
            return false
        }

        override fun isThumbnail(): Boolean {
            return true
        }

        override fun isTouchZoom(): Boolean {
            return true
        }

        override fun isWriteLog(): Boolean {
            return true
        }

        override fun isZoomAfterLayoutForWord(): Boolean {
            return true
        }

        override fun onEventMethod(
            v: View?,
            e1: MotionEvent?,
            e2: MotionEvent?,
            xValue: Float,
            yValue: Float,
            eventMethodType: Byte
        ): Boolean {
            // Only event type 14 is logged here. Every event type returns true whether or not it
            // is logged.
            if (eventMethodType == 14.toByte()) {
                logEvent("PP_HyperlinkOUT_Tap")
            }
            return true
        }

        override fun onWordScrollPercentY(scrollY: Float) {
        }

        override fun openFileFinish() {
            // finish open file
            binding.viewPowerPoint.removeAllViews()
            val view: View? = mainControl?.view
            binding.viewPowerPoint.addView(view)
            // The page indicator starts from the page stored in prefUtil.PAGE.
            setNumberPage(prefUtil.PAGE)
            // initRv runs one second later. It receives the engine's action value for ID
            // 536870923, converted to text and parsed as an Int.
            safeDelay(1000L) {
                initRv(
                    Integer.parseInt(
                        mainControl?.getActionValue(536870923, null)
                            .toString()
                    )
                )
            }
            logParams("PP_Openfile_Param") {
                param("Openfile_Check", "Success")
            }
            logParams("PP_Openfile_Param") {
                // The load time is measured from timeTracking, which must be set before the open
                // begins; for example, 2500 ms elapsed is passed to millisToSeconds.
                param("Loadfile_Time", TimeUtils.millisToSeconds(System.currentTimeMillis() - timeTracking))
            }
            // The shared counter goes up only on successful opens, never on errors.
            PowerPointFragment.ppOpenCount++
        }

        override fun setFindBackForwardState(state: Boolean) {
        }

        override fun setIgnoreOriginalSize(ignoreOriginalSize: Boolean) {
        }

        override fun setThumbnail(isThumbnail: Boolean) {
        }

        override fun setWriteLog(saveLog: Boolean) {
        }

        override fun showProgressBar(visible: Boolean) {
        }

        override fun updateToolsbarStatus() {
        }

        override fun updateViewImages(viewList: MutableList<Int?>?) {
        }

        override fun changeZoom() {
            updateUIChangeZoom()
        }

        override fun changePage() {
            updateUIChangePage()
        }
    })
}

/**
 * Returns the first external files directory that is non-null and has a non-blank path. For
 * example, with [null, /ext1] it returns /ext1, and if the list is empty or both entries are
 * unusable it returns context.filesDir.
 */
public fun PowerPointFragment.getPathFileDir(context: Context): File {
    val externalFiles = ContextCompat.getExternalFilesDirs(
        context, null
    )

    return if (externalFiles.isNotEmpty()) {
        if (externalFiles[0] == null || UriUtils.isBlank(externalFiles[0].absolutePath)
        ) {
            // Only the second external entry is checked as a fallback. Any further entries are
            // ignored.
            if (externalFiles.size > 1 && externalFiles[1] != null) {
                if (UriUtils.isBlank(externalFiles[1].absolutePath)) {
                    context.filesDir
                } else {
                    externalFiles[1]
                }
            } else {
                context.filesDir
            }
        } else {
            externalFiles[0]
        }
    } else {
        context.getFilesDir()
    }
}
