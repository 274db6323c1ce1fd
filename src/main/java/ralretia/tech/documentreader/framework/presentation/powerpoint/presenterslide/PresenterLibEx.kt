/*
 * Gives PresenterFragment a MainControl wired to an anonymous IMainFrame. The frame answers the
 * library's configuration questions with fixed values and routes its callbacks back into the
 * fragment. openFileFinish places the document view and later builds the thumbnail strip.
 * onEventMethod handles touch event types 9, 7 and 14, and changePage forwards to
 * updateUIChangePage. getPathFileDir supplies the temporary directory. The frame reads and writes
 * the fragment's mainControl, powerPointAdapter, prefUtil.PAGE and timeTracking.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint.presenterslide

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.wxiwei.office.res.ResKit
import com.wxiwei.office.system.IMainFrame
import com.wxiwei.office.system.MainControl
import java.io.File
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.framework.presentation.doc.UriUtils
import ralretia.tech.documentreader.util.safeDelay

/**
 * Picks the first external files directory whose path is not blank, then the second, and otherwise
 * the internal filesDir. For example, [null, a usable dir] returns the second entry; the array
 * holds null for storage that is unavailable.
 */
fun PresenterFragment.getPathFileDir(context: Context): File {
    val externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null)
    if (externalFilesDirs != null && externalFilesDirs.isNotEmpty()) {
        return if (externalFilesDirs[0] != null && !UriUtils.isBlank(externalFilesDirs[0]!!.absolutePath)) externalFilesDirs[0]!!
        else if (externalFilesDirs.size > 1 && externalFilesDirs[1] != null && !UriUtils.isBlank(
                externalFilesDirs[1]!!.absolutePath
            )
        ) externalFilesDirs[1]!!
        else context.filesDir
    }
    return context.filesDir
}


/**
 * Replaces any existing mainControl with a new one; the given activity is what getActivity later
 * returns.
 */
fun PresenterFragment.initPowerPoint(activity: Activity?) {
    val presenter = this
    mainControl =
        MainControl(object : IMainFrame {
            override fun getTemporaryDirectory(): File {
                // Throws if the fragment is no longer attached when the library asks for this
                // directory.
                return getPathFileDir(presenter.context!!)
            }

            override fun getTXTDefaultEncode(): String {
                return "UTF-8"
            }

            override fun getAppName(): String {
                return presenter.resources.getString(R.string.app_name)
            }

            override fun getActivity(): Activity? {
                return activity
            }

            override fun getLocalString(resName: String?): String {
                return ResKit.instance().getLocalString(resName)
            }

            override fun getBottomBarHeight(): Int {
                return 0
            }

            override fun getTopBarHeight(): Int {
                return 0
            }

            override fun getWordDefaultView(): Byte {
                return 0
            }

            override fun getPageListViewMovingPosition(): Byte {
                return 0
            }

            // Clears the container first, so only the current document view is shown. The saved
            // page is shown at once, while the thumbnails wait 1000 ms. The slide count is read
            // through its string form, so it must print as a plain integer.
            override fun openFileFinish() {
                with(presenter) {
                    binding.viewPowerPoint.removeAllViews()
                    val documentView = mainControl?.view
                    binding.viewPowerPoint.addView(documentView)
                    setNumberPage(prefUtil.PAGE)
                    safeDelay(1000L) {
                        // 536870923: number of slides
                        initRv(
                            mainControl?.getActionValue(
                                536870923, null
                            ).toString().toInt()
                        )
                    }
                }
            }

            override fun setThumbnail(isThumbnail: Boolean) {
            }

            override fun completeLayout() {
            }

            override fun fullScreen(fullscreen: Boolean) {
            }

            override fun showProgressBar(visible: Boolean) {
            }

            override fun isDrawPageNumber(): Boolean {
                return false
            }

            override fun isShowTXTEncodeDlg(): Boolean {
                return true
            }

            override fun isShowProgressBar(): Boolean {
                return true
            }

            override fun isShowZoomingMsg(): Boolean {
                return false
            }

            override fun isShowPasswordDlg(): Boolean {
                return true
            }

            override fun isShowFindDlg(): Boolean {
                return true
            }

            override fun isChangePage(): Boolean {
                return true
            }

            override fun isTouchZoom(): Boolean {
                return false
            }

            override fun isThumbnail(): Boolean {
                return true
            }

            override fun isPopUpErrorDlg(): Boolean {
                return true
            }

            override fun isIgnoreOriginalSize(): Boolean {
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
                // Type 9 always calls updateUIPause but logs only when more than 1000 ms have
                // passed since timeTracking. Taps at 0, 400 and 1200 ms log at 0 and 1200,
                // provided timeTracking was set more than a second earlier.
                if (eventMethodType == 9.toByte()) {
                    if (System.currentTimeMillis()-presenter.timeTracking > 1000){
                        presenter.timeTracking = System.currentTimeMillis()
                        Log.d("HIANIHIHIAA", "PP_Slideshow_Doubletap_Tap")
                        presenter.logEvent("PP_Slideshow_Doubletap_Tap")
                    }
                    updateUIPause()
                }
                if (eventMethodType == 7.toByte()) {
                    presenter.logEvent("PP_Slideshow_Click_Tap")
                    // Does nothing until initRv has created the adapter, which is at least 1000 ms
                    // after the file opens.
                    presenter.powerPointAdapter?.run {
                        // Type 7 advances one slide and does nothing on the last slide. If PAGE
                        // differs from the adapter selection, PAGE wins: with PAGE 3 and
                        // itemSelect 5 the next slide is 4, not 6; with PAGE on the last slide
                        // nothing moves.
                        if (itemSelect + 1 < currentList.size && prefUtil.PAGE + 1 < currentList.size) {
                            if (prefUtil.PAGE != itemSelect) {
                                itemSelectLast=prefUtil.PAGE
                                itemSelect=(prefUtil.PAGE + 1)
                            } else {
                                itemSelectLast=(itemSelect)
                                itemSelect = itemSelect + 1
                            }
                            // Shows the newly selected slide number.
                            setNumberPage(itemSelect)
                        }
                    }

                }
                // Type 14 is only logged.
                if (eventMethodType == 14.toByte()) {
                    presenter.logEvent("PP_HyperlinkOUT_Tap")
                }
                // Every event type reports itself as handled.
                return true
            }

            override fun doActionEvent(actionID: Int, obj: Any?): Boolean {
                return false
            }

            override fun isWriteLog(): Boolean {
                return true
            }

            override fun setWriteLog(saveLog: Boolean) {
            }

            // Returns a color int, boxed as Any.
            override fun getViewBackground(): Any {
                return presenter.resources.getColor(R.color.light_background)
            }

            override fun setIgnoreOriginalSize(ignoreOriginalSize: Boolean) {
            }

            override fun updateViewImages(viewList: List<Int?>?) {
            }

            override fun error(errorCode: Int) {
            }

            override fun updateToolsbarStatus() {
            }

            override fun setFindBackForwardState(state: Boolean) {
            }

            override fun isZoomAfterLayoutForWord(): Boolean {
                return true
            }

            override fun onWordScrollPercentY(scrollY: Float) {
            }

            // Inside run, dispose() calls MainControl's own dispose. The fragment's field is then
            // set to null, so openFileView and the thumbnail bitmaps stop working afterwards.
            override fun dispose() {
                mainControl?.run {
                    dispose()
                    mainControl = null
                }
            }

            // Every page change reported by the control goes to updateUIChangePage.
            override fun changePage() {
                updateUIChangePage()
            }

            override fun changeZoom() {
            }
        })
}
