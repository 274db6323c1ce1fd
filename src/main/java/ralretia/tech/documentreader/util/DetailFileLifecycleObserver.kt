/*
 * Lifecycle observer that dismisses a file-detail AlertDialog once its owner reaches ON_DESTROY;
 * every other lifecycle event is ignored.
 */
package ralretia.tech.documentreader.util

import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class DetailFileLifecycleObserver(private val dialog: AlertDialog) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Pause or stop leave the dialog showing.
            Lifecycle.Event.ON_DESTROY -> dialog.dismiss()
            else -> Unit
        }
    }
}
