/*
 * Extension functions on PresenterFragment keep the slideshow's thumbnail list in step with the
 * current slide and briefly show the pause controls. setNumberPage sets isSelect before asking the
 * engine to change page, so the following updateUIChangePage leaves the adapter selection alone.
 * Otherwise updateUIChangePage moves the selection itself. Either way it then calls upDateUISelect
 * to redraw and scroll the list. updateUIPause and showViewPause share job, which holds the timer
 * that hides the controls.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint.presenterslide

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ralretia.tech.documentreader.framework.presentation.powerpoint.adapter.PowerPointAdapter
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.show

fun PresenterFragment.updateUIChangePage() {
    // Page number reported by the office engine, converted to a zero-based adapter position below
    val pageNumber = mainControl?.getActionValue(536870924, null)
    // The page value reaches an Int through its string form.
    var newPage = pageNumber.toString().toInt()
    if (!isSelect) {
        powerPointAdapter?.let { adapter ->
            adapter.itemSelectLast = adapter.itemSelect
            // For example, an engine page of 3 becomes adapter position 2.
            newPage--
            adapter.itemSelect = newPage
            prefUtil.setPAGE(newPage)
        }
    }
    // Cleared so only the one change started by setNumberPage is skipped.
    isSelect = false
    upDateUISelect()
}

fun PresenterFragment.setNumberPage(page: Int) {
    isSelect = true
    prefUtil.setPAGE(page)
    // Asks the office engine to jump to the given page
    mainControl?.actionEvent(1342177282, page)
}

fun PresenterFragment.upDateUISelect() {
    val powerPointAdapter = powerPointAdapter ?: return
    val layout = binding
    // Passing the UpdateSelect payload on both the new and previous positions lets the highlight
    // move between them.
    powerPointAdapter.notifyItemChanged(powerPointAdapter.itemSelect, PowerPointAdapter.UpdateSelect())
    powerPointAdapter.notifyItemChanged(powerPointAdapter.itemSelectLast, PowerPointAdapter.UpdateSelect())
    prefUtil.setPAGE(powerPointAdapter.itemSelect)
    layout.rcThumb.scrollToPosition(powerPointAdapter.itemSelect)
    // Jumps instantly first, then smooth-scrolls 100 ms later and ignores any exception.
    Handler(Looper.getMainLooper()).postDelayed({
        try {
            binding.rcThumb.smoothScrollToPosition(powerPointAdapter.itemSelect)
        } catch (_: Exception) {
        }
    }, 100)
}

fun PresenterFragment.showViewPause(isShow: Boolean) {
    val layout = binding
    if (isShow) {
        logEvent("PP_Slideshow_Back_Show")
        logEvent("PP_Slideshow_Thumbnail_Show")
        layout.viewClick.show()
        layout.viewTop.show()
        layout.imvCancel.show()
        layout.tvSlideShow.show()
        layout.imvPause.show()
        layout.rcThumb.show()
    } else {
        job?.cancel()
        layout.viewClick.gone()
        layout.viewTop.gone()
        layout.imvCancel.gone()
        layout.tvSlideShow.gone()
        layout.imvPause.gone()
        layout.rcThumb.gone()
    }
}

fun PresenterFragment.updateUIPause() {
    job?.cancel()
    // Cancelling the previous job makes each call restart the 3-second countdown.
    job = CoroutineScope(Dispatchers.Main).launch {
        showViewPause(true)
        delay(3000)
        showViewPause(false)
        job?.cancel()
    }
}
