/*
 * Runs a slideshow screen for one presentation. It takes the Document from the companion field
 * documentFromOutside or looks it up by the stored ID. It then builds a MainControl through
 * initPowerPoint and asks that control to open the document's URI. Once the control reports the
 * file is open, initRv builds a horizontal strip with one thumbnail per slide and selects the
 * slide saved in prefUtil.PAGE. initPowerPoint must run before openFileView, because openFileView
 * does nothing while mainControl is null. The extension code shares mainControl, powerPointAdapter
 * and timeTracking with this fragment; onDestroy disposes the control.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint.presenterslide

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.wxiwei.office.system.MainControl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.databinding.PresenterFragmentBinding
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.framework.presentation.powerpoint.adapter.CenterLayoutManager
import ralretia.tech.documentreader.framework.presentation.powerpoint.adapter.PowerPointAdapter
import ralretia.tech.documentreader.framework.presentation.powerpoint.adapter.PowerThumb
import ralretia.tech.documentreader.util.PrefUtil
import ralretia.tech.documentreader.util.safeDelay

@AndroidEntryPoint(BaseFragment::class)
class PresenterFragment constructor(var prefUtil: PrefUtil) : Hilt_PresenterFragment<PresenterFragmentBinding>(PresenterFragmentBinding::inflate) {
    /**
     * Time of the last logged double-tap event; onEventMethod uses it to log that event at most
     * once per 1000 ms.
     */
    var timeTracking = System.currentTimeMillis()
    var isSelect = false
    var powerPointAdapter: PowerPointAdapter? = null
    var job: Job? = null
    /**
     * Set by initPowerPoint and released in onDestroy; while it is null, openFileView and the
     * thumbnail bitmap lambda produce nothing.
     */
    var mainControl: MainControl? = null
    var document: Document? = null

    override fun init(view: View) {
        setBindingNull(true)

        // An ID of -1 means the document is passed in through the companion documentFromOutside
        // instead of being loaded by ID.
        if (prefUtil.ID_DOCUMENT == -1) {
            document = documentFromOutside
            initPowerPoint(lifecycleActivity)
            openFileView()
        } else
            // thuc hien lay du lieu
            documentActionViewModel.getDocumentByID(prefUtil.ID_DOCUMENT) {
                if (it != null) {
                    document = it
                    initPowerPoint(lifecycleActivity)
                    openFileView()
                } else {
                    try {
                        if (prefUtil.ID_DOCUMENT == -1) {
                            document = documentFromOutside
                            initPowerPoint(lifecycleActivity)
                            openFileView()
                        }
                    } catch (_: Throwable) {
                    }
                }
            }
        // Listeners do not depend on the document, so they are attached whichever branch ran.
        initListener()
    }

    private fun openFileView() {
        // Both must be present; for example, a typeMediaDetail of "pptx" gives the name
        // "doc.pptx", and the content itself comes from the parsed URI.
        if (document != null && mainControl != null) {
            mainControl?.openFile(
                null, "doc." + document?.typeMediaDetail, Uri.parse(document?.uri)
            )
        }
    }

    /**
     * Called from openFileFinish with the slide count; a size of 0 submits an empty list.
     */
    fun initRv(size: Int) {
        // The first lambda handles a thumbnail tap; the second supplies that thumbnail's bitmap,
        // turning the 0-based list index into the 1-based slide number the control expects.
        powerPointAdapter = PowerPointAdapter({
            logEvent("PP_Thumbnail_Tap")
            if (binding.viewClick.isVisible) updateUIPause()
            // Falls back to slide 0 when the adapter is gone.
            setNumberPage(
                powerPointAdapter?.itemSelect ?: 0
            )
        }, { index ->
            // 536870928: thumbnail bitmap of the given slide (1-based) at the given size
            mainControl?.getActionValue(
                536870928, intArrayOf(index + 1, 2800)
            ) as Bitmap?
        })
        binding.rcThumb.layoutManager =
            CenterLayoutManager(
                binding.rcThumb.context,
                RecyclerView.HORIZONTAL,
                false
            )
        binding.rcThumb.adapter = powerPointAdapter

        // One PowerThumb per slide, indexed from 0; a size of 3 gives thumbs 0, 1 and 2.
        var list: MutableList<PowerThumb> = mutableListOf()
        repeat(size) { index ->
            list.add(PowerThumb(index))
        }
        powerPointAdapter?.submitList(list)

        // Restores the saved page: the adapter selection is moved to PAGE, itemSelectLast is reset
        // to 0, and upDateUISelect runs 200 ms later.
        if (prefUtil.PAGE != powerPointAdapter?.itemSelect) {
            powerPointAdapter?.itemSelect = prefUtil.PAGE
            powerPointAdapter?.itemSelectLast = 0
            safeDelay(200L) {
                upDateUISelect()
            }
        }

        // Scrolling the strip while viewClick is shown has the same effect as tapping a thumbnail,
        // calling updateUIPause on every scroll step.
        binding.rcThumb.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (binding.viewClick.isVisible) updateUIPause()
            }
        }
        )
    }

    private fun initListener() {
        with(binding) {
            viewClick.setOnClickListener {
                showViewPause(false)
            }
            imvPause.setOnClickListener { showViewPause(false) }
            imvCancel.setOnClickListener { logEvent("PP_Slideshow_Back_Tap"); lifecycleActivity?.finish() }
            // Back press does the same as imvCancel, logging the same event and finishing the
            // activity; the callback is bound to this fragment's lifecycle and is removed when the
            // fragment is destroyed.
            lifecycleActivity?.onBackPressedDispatcher?.addCallback(this@PresenterFragment, true) {
                logEvent("PP_Slideshow_Back_Tap")
                lifecycleActivity?.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than onDestroyView, so the control lives as long as the
        // fragment instance.
        mainControl?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job?.cancel()
    }

    override fun screenName() = "PP_Slideshow_View"

    override fun subscribeObserver(view: View) {
    }

    companion object {
        /**
         * A static field that outlives fragment instances; it is read only when ID_DOCUMENT is -1.
         */
        var documentFromOutside: Document? = null
        var timeTrackingPage = System.currentTimeMillis()

    }
}
