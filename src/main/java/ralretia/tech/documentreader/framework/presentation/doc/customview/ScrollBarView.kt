/*
 * Draws a scroll thumb from two inputs: setScrollPercent moves it and redraws it, and
 * setStatusScroll shows it and restarts its hide timer. onDraw works out the thumb's place afresh
 * from percent and the view's size each time.
 */
package ralretia.tech.documentreader.framework.presentation.doc.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ralretia.tech.documentreader.R

/**
 * Thin scroll indicator beside a document: its thumb sits at the scroll percent (0-100) along the
 * view's height. Hidden until setStatusScroll shows it; it hides itself again after the time given.
 */
class ScrollBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }
    /**
     * 48 dp in pixels, for example 144 px at density 3.
     */
    private val thumbHeight = 48 * resources.displayMetrics.density
    private var percent = 0f
    private val hideRunnable = Runnable { visibility = INVISIBLE }

    init {
        visibility = INVISIBLE
    }

    fun setScrollPercent(percent: Float) {
        // Out-of-range input is clamped, so -5 draws at 0 and 130 draws at 100.
        this.percent = percent.coerceIn(0f, 100f)
        invalidate()
    }

    fun setStatusScroll(isShow: Boolean, timeHide: Long) {
        // Clears any pending hide, so repeated shows keep pushing the hide back.
        removeCallbacks(hideRunnable)
        if (isShow) {
            visibility = VISIBLE
            postDelayed(hideRunnable, timeHide)
        } else {
            visibility = INVISIBLE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // On a 1000 px view with a 144 px thumb, 50% puts the top at 428 px. A view shorter than
        // the thumb pins the top at 0.
        val top = (height - thumbHeight).coerceAtLeast(0f) * percent / 100f
        // A radius of half the width gives the thumb fully rounded ends.
        val radius = width / 2f
        canvas.drawRoundRect(0f, top, width.toFloat(), top + thumbHeight, radius, radius, paint)
    }
}
