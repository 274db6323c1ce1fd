/*
 * Lifecycle observer that dismisses a selection bottom sheet once its owner reaches ON_DESTROY,
 * writing an error-level log line first; all other events do nothing.
 */
package ralretia.tech.documentreader.util

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSelectLifecycleObserver(private val dialog: BottomSheetDialog) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                Log.e("TAG", "showDialogConfirmDelete: ON_PAUSE")
                // Pause and stop leave the sheet open; only destruction closes it.
                dialog.dismiss()
            }
            else -> Unit
        }
    }
}
