/*
 * Lifecycle observer that dismisses the rename dialog when its owner reaches ON_DESTROY and
 * ignores every other event.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class RenameDismissOnDestroy(
    private val dialog: AlertDialog
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                dialog.dismiss()
            }

            else -> {}
        }
    }
}
