/*
 * Launches the app on a test device and checks the first screens. Navigation must end on home, and
 * the analytics log must show a splash screen view before the home one. The four category tiles
 * must be visible, and the recent section must show its empty state.
 */
package ralretia.tech.documentreader.framework

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.TestDevice
import ralretia.tech.documentreader.databinding.HomeFragmentBinding

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launchShowsSplashThenHomeWithCategoriesAndEmptyRecentList() {
        val device = TestDevice().launch()

        assertEquals(R.id.homeFragment, device.navController.currentDestination?.id)
        val screens = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("screen_view") }
        // indexOfFirst returns -1 when nothing matches. A missing splash or home event therefore
        // fails this range check just as a wrong order does.
        assertTrue(screens.toString(), screens.indexOfFirst { "Splash_View" in it } in 0 until screens.indexOfFirst { "Home_View" in it })

        val home = HomeFragmentBinding.bind(device.fragment.requireView())
        listOf(home.includeMid.tvPdf, home.includeMid.tvWord, home.includeMid.tvExcel, home.includeMid.tvPowerPoint)
            .forEach { assertTrue(it.isShown) }
        // No document has been opened on this device yet
        assertEquals(View.VISIBLE, home.clRecentEmpty.visibility)
        assertEquals(View.GONE, home.nsRecent.visibility)
    }
}
