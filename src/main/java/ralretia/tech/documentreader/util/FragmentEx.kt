package ralretia.tech.documentreader.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Runs action after delayMillis on the main thread, unless the fragment has lost its view by then.
 */
fun Fragment.safeDelay(delayMillis: Long, action: () -> Unit) {
    // The post is never cancelled; the check when it runs is what keeps action away from a
    // fragment whose view is gone.
    Handler(Looper.getMainLooper()).postDelayed({
        if (isAdded && view != null) action()
    }, delayMillis)
}

fun displayToast(fragment: Fragment, message: String) {
    // requireContext throws when the fragment is not attached.
    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
}
