/*
 * Lifecycle observer that dismisses a MenuPopupHelper when its owner reaches ON_DESTROY, closing
 * the popup together with that owner; all other events pass through without effect.
 */
package ralretia.tech.documentreader.util

import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class PopupDetailDismissOnDestroy(
    private val menuHelper: MenuPopupHelper
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                menuHelper.dismiss()
            }

            else -> {}
        }
    }
}
