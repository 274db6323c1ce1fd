package ralretia.tech.documentreader.util

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Runs action on a click, ignoring further clicks on this view for 500 ms.
 */
fun View.setPreventDoubleClick(action: () -> Unit) {
    // Each call replaces the view's click listener, and with it the last-click time.
    setOnClickListener(PreventDoubleClick(500L, action))
}

/**
 * Like setPreventDoubleClick, with the given interval, and the view shrinks briefly on the click.
 */
fun View.setPreventDoubleClickScaleView(debounceTime: Long = 500L, action: () -> Unit) {
    setOnClickListener(PreventDoubleClick(debounceTime) {
        animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction {
            // Shrinks to 90% in 100 ms, then grows back in another 100 ms.
            animate().scaleX(1f).scaleY(1f).setDuration(100L)
        }
        // Runs right away, not after the shrink has finished.
        action()
    })
}

private class PreventDoubleClick(
    private val debounceTime: Long,
    private val action: () -> Unit,
) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        // elapsedRealtime keeps counting steadily and does not jump when the wall clock is
        // changed.
        val now = SystemClock.elapsedRealtime()
        // A lastClick of 0 lets the first click through. Times are measured from the last accepted
        // click: clicks at 1000, 1300 and 1600 ms run at 1000 and 1600 (600 is at least 500), and
        // the one at 1300 is ignored.
        if (lastClick != 0L && now - lastClick < debounceTime) return
        lastClick = now
        action()
    }
}

/**
 * Turns the view round its centre, once a second, until its animation is cleared.
 */
fun View.animRotation() {
    val rotate = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    rotate.duration = 1000L
    rotate.repeatCount = Animation.INFINITE
    rotate.interpolator = LinearInterpolator()
    startAnimation(rotate)
}

fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
