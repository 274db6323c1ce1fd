/*
 * Lifecycle observer that closes a bottom-sheet menu when its owner is destroyed, so the sheet is
 * not left showing after that owner is gone.
 */
package ralretia.tech.documentreader.util

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomMenuLifecycleObserver(private val dialog: BottomSheetDialog) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every event other than ON_DESTROY is ignored, so pausing or stopping leaves the sheet
        // open.
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                Log.e("TAG", "showBottomMenuFileSheet: ???")
                dialog.dismiss()
            }
            else -> Unit
        }
    }
}
