package ralretia.tech.documentreader.framework.presentation.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * MainActivity posts navigation requests here; the screen on show carries them out and clears
 * them.
 */
class NavViewModel : ViewModel() {
    val navView = MutableLiveData<NavView?>()

    /**
     * Sets value directly, so it must be called on the main thread; LiveData throws otherwise.
     */
    fun navView(nav: NavView) {
        navView.value = nav
    }
}
