/*
 * Reads the current display's metrics for an activity and turns them into a screen size in pixels
 * or density-independent pixels, with overloads for FragmentActivity and plain Activity that
 * repeat the same steps.
 */
package ralretia.tech.documentreader.util

import android.app.Activity
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import androidx.fragment.app.FragmentActivity
import kotlin.math.roundToInt

fun FragmentActivity.getDisplayMetrics(): DisplayMetrics {
    val metrics = DisplayMetrics()

    // From Android R the real metrics of the activity's display cover the whole screen; older
    // versions use getMetrics on the default display, which can leave out system decoration, so
    // sizes may differ by version. If display is null the metrics keep their constructor values.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display?.getRealMetrics(metrics)
    } else {
        windowManager.defaultDisplay.getMetrics(metrics)
    }
    return metrics
}


fun FragmentActivity.getScreenSizeInDp(): Point {
    val point = Point()
    val displayMetrics = getDisplayMetrics()
    // dp is px divided by density, rounded: 1080 px at density 2.625 gives 411.43, so 411.
    point.x = (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
    point.y = (displayMetrics.heightPixels / displayMetrics.density).roundToInt()
    return point
}

fun FragmentActivity.getScreenSizeInPx(): Point {
    val point = Point()
    val displayMetrics = getDisplayMetrics()
    point.x = (displayMetrics.widthPixels)
    point.y = (displayMetrics.heightPixels)
    return point
}

/**
 * A FragmentActivity receiver resolves to the FragmentActivity overloads as the more specific
 * type; other activities use these.
 */
fun Activity.getDisplayMetrics(): DisplayMetrics {
    val metrics = DisplayMetrics()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display?.getRealMetrics(metrics)
    } else {
        windowManager.defaultDisplay.getMetrics(metrics)
    }
    return metrics
}


fun Activity.getScreenSizeInDp(): Point {
    val point = Point()
    val displayMetrics = getDisplayMetrics()
    point.x = (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
    point.y = (displayMetrics.heightPixels / displayMetrics.density).roundToInt()
    return point
}
