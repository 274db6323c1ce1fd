/*
 * Lifecycle observer that dismisses its dialog when the observed owner reaches ON_DESTROY, so the
 * dialog closes together with that owner; every other lifecycle event is ignored.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class GotoSlideDismissOnDestroy(
    private val dialog: AlertDialog,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                dialog.dismiss()
            }

            else -> {}
        }
    }
}
