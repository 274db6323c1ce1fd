/*
 * Keeps the slide viewer's page label, zoom badge and thumbnail strip in step with mainControl.
 * setNumberPage sets isSelect before asking the control to change page. If updateUIChangePage runs
 * while that flag is set, it leaves the adapter selection as it is and only clears the flag. Both
 * paths end in upDateUISelect, which redraws the previous and current thumbnails, stores the page
 * in prefUtil and scrolls the strip to it.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.PowerPointFragmentBinding
import ralretia.tech.documentreader.framework.presentation.powerpoint.adapter.PowerPointAdapter
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.show

fun PowerPointFragment.updateUIChangePage() {
    var position: Int = mainControl?.getActionValue(536870924, null).toString().toInt()
    pageMax = mainControl?.getActionValue(536870923, null).toString().toInt()
    binding.tvSlides.text =
        resources.getString(R.string.slides) + " " + position.toString() + "/" + pageMax.toString()

    if (!isSelect) {
        powerPointAdapter.let {
            it.itemSelectLast = it.itemSelect
            // Adapter positions start at zero while the reported page starts at one, so page 3
            // selects item 2.
            it.itemSelect = position - 1
        }
    }
    isSelect = false
    upDateUISelect()

}

fun PowerPointFragment.updateUIChangeZoom() {
    // Cancelling the earlier job restarts the 1500 ms hide timer, so during rapid zooming the
    // badge stays visible until 1500 ms after the last change.
    job?.cancel()
    job = CoroutineScope(Dispatchers.Main).launch {
        val zoom = mainControl?.getActionValue(536870917, null) as Float
        val fitZoom = mainControl?.getActionValue(536870918, null) as Float
        // Gives the zoom as a percentage of the fit-to-screen zoom: zoom 1.5 with fit 0.75 gives
        // 200.
        val zoomVal = ((zoom * 100) / fitZoom).toInt()
        binding.tvZoom.text = "$zoomVal%"
        binding.tvZoom.show()
        logParams("PP_Zoomratio_Param") {
            param("Zoomratio_Number", "$zoomVal%")
        }
        delay(1500)
        binding.tvZoom.gone()
        job?.cancel()
    }

}

fun PowerPointFragment.setNumberPage(page: Int) {

    isSelect = true
    prefUtil.PAGE  = page
    mainControl?.actionEvent(1342177282, page)
}

fun PowerPointFragment.upDateUISelect() {
    powerPointAdapter.let {
        it.let { item ->
            powerPointAdapter.notifyItemChanged(item.itemSelect,
                PowerPointAdapter.UpdateSelect()
            )
            powerPointAdapter.notifyItemChanged(
                item.itemSelectLast,
                PowerPointAdapter.UpdateSelect()
            )
            prefUtil.PAGE = item.itemSelect
            binding.rcThumb.scrollToPosition(item.itemSelect)
            // After the immediate jump, a smooth scroll follows 100 ms later, and any exception it
            // throws is caught and ignored.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    binding.rcThumb.smoothScrollToPosition(item.itemSelect)
                }catch (e: Exception){
                }
            }, 100L)
        }
    }
}
