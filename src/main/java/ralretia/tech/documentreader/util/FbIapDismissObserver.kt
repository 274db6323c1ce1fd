/*
 * Dismisses the given dialog when the observed lifecycle reaches ON_DESTROY, so the dialog does
 * not outlive its owner. Every other lifecycle event is ignored.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class FbIapDismissObserver(private val dialog: AlertDialog) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                dialog.dismiss()
            }

            else -> {}
        }
    }
}
