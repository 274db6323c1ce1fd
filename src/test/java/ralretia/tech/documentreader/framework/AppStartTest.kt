package ralretia.tech.documentreader.framework

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.HomeFragmentBinding

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launchShowsSplashThenHomeWithCategoriesAndEmptyRecentList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as NavHostFragment
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && host.navController.currentDestination?.id != R.id.homeFragment) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        val screens = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("screen_view") }
        assertTrue(screens.toString(), screens.indexOfFirst { "Splash_View" in it } in 0 until screens.indexOfFirst { "Home_View" in it })

        val home = HomeFragmentBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        listOf(home.includeMid.tvPdf, home.includeMid.tvWord, home.includeMid.tvExcel, home.includeMid.tvPowerPoint)
            .forEach { assertTrue(it.isShown) }
        // No document has been opened on this device yet
        assertEquals(View.VISIBLE, home.clRecentEmpty.visibility)
        assertEquals(View.GONE, home.nsRecent.visibility)
    }
}
