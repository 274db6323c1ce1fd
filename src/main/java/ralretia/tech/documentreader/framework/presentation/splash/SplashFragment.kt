/*
 * Spins the loading icon and asks for storage read access. Once access is granted,
 * documentActionViewModel syncs the local data and the screen moves to home. After that
 * navigation, a launch that set MainActivity.isOpenFromFolder replays the activity's own intent
 * through intentListener.
 */
package ralretia.tech.documentreader.framework.presentation.splash

import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.FragmentSplashBinding
import ralretia.tech.documentreader.framework.MainActivity
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.util.PermisstionUntils
import ralretia.tech.documentreader.util.animRotation

/**
 * Scans the device into the cache once storage may be read, then goes home; a file opened from
 * outside at a cold start is opened from there.
 */
@AndroidEntryPoint(BaseFragment::class)
class SplashFragment : Hilt_SplashFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {

    override fun init(view: View) {
        binding.ivLoading.animRotation()
        lifecycleActivity?.let {
            // A refusal runs the empty callback, so the screen stays on the spinner with nothing
            // moving it forward from here.
            PermisstionUntils.checkPermisstion(it, { syncData() }, {})
        }
    }

    private fun syncData() {
        documentActionViewModel.syncDataLocal {
            // If the fragment has no activity, or it is not a MainActivity, by the time the sync
            // ends, nothing navigates.
            val mainActivity = lifecycleActivity as? MainActivity ?: return@syncDataLocal
            // Home is navigated to before the intent is replayed.
            safeNav(R.id.splashFragment, SplashFragmentDirections.actionSplashFragmentToHomeFragment())
            if (MainActivity.isOpenFromFolder) {
                // Cleared before the replay, so the intent is handled only once.
                MainActivity.isOpenFromFolder = false
                mainActivity.intentListener(mainActivity.intent, true)
            }
        }
    }

    override fun subscribeObserver(view: View) {
    }

    override fun screenName(): String = "Splash_View"
}
