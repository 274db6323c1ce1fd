/*
 * Checks the settings screen, which is reached from home. The test reads the version text, then
 * clicks each button and inspects the Intent that Robolectric recorded as the next started
 * activity. Last, it opens the purchase screen over settings and checks how back behaves while it
 * is shown and after it is closed. Two Constants flags are set to false before each test so every
 * run starts from the same values.
 */
package ralretia.tech.documentreader.framework.setting

import android.content.Intent
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.TestDevice
import ralretia.tech.documentreader.databinding.FragmentSettingBinding
import ralretia.tech.documentreader.databinding.HomeFragmentBinding
import ralretia.tech.documentreader.databinding.IapDocFragmentBinding
import ralretia.tech.documentreader.util.Constants

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private val device = TestDevice()

    @Before
    fun freshProcess() {
        Constants.isShowIap = false
        Constants.isFbIap = false
    }

    @After
    fun tearDown() {
        // Takes the activity through pause, stop and destroy before the files are removed.
        device.controller.pause().stop().destroy()
        device.removeFiles()
    }

    /**
     * Each call removes the next recorded start, so the checks must follow the order of the
     * clicks. A null result fails at once against the non-null Intent return type.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Asserts that the start was a chooser, then unwraps the Intent it wraps; !! fails if there is
     * none.
     */
    private fun chosen(): Intent = started().also { assertEquals(Intent.ACTION_CHOOSER, it.action) }
        .getParcelableExtra(Intent.EXTRA_INTENT)!!

    @Test
    fun settingsShowTheVersionStartEachIntentShowThePurchaseScreenAndGoBack() {
        device.launch()
        HomeFragmentBinding.bind(device.fragment.requireView()).imvSetting.performClick()
        device.waitFor { device.navController.currentDestination?.id == R.id.settingFragment }
        val setting = FragmentSettingBinding.bind(device.fragment.requireView())
        assertEquals("Current version: 1.0.5", setting.tvCurrentVersion.text.toString())

        setting.btnShareApp.performClick()
        chosen().run {
            assertEquals(Intent.ACTION_SEND, action)
            assertEquals("Document Reader: https://play.google.com/store/apps/details?id=ralretia.tech.documentreader",
                getStringExtra(Intent.EXTRA_TEXT))
        }
        setting.btnFeedback.performClick()
        chosen().run {
            assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:"), listOf(action, dataString))
            assertEquals("Feedback to Document Reader - 1.0.5", getStringExtra(Intent.EXTRA_SUBJECT))
        }
        setting.btnPolicy.performClick()
        // Only the action and the https scheme of the policy link are checked, not the full
        // address.
        started().run { assertEquals(listOf(Intent.ACTION_VIEW, "https"), listOf(action, data?.scheme)) }
        setting.btnCheckNewVersion.performClick()
        started().run {
            assertEquals(listOf(Intent.ACTION_VIEW, "market://details?id=ralretia.tech.documentreader"), listOf(action, dataString))
        }

        // The purchase screen comes over settings; back leaves settings only once it is closed
        setting.btnIapApp.performClick()
        device.settle()
        val iap = device.activity.findViewById<View>(R.id.fragmentContainer)
        assertEquals(View.VISIBLE, iap.visibility)
        device.activity.onBackPressedDispatcher.onBackPressed()
        device.settle()
        // While the purchase screen is visible, back does not leave settings.
        assertEquals(R.id.settingFragment, device.navController.currentDestination?.id)
        IapDocFragmentBinding.bind(device.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView())
            .tvClose.performClick()
        device.settle()
        // Closing the purchase screen hides its container. The next back press then returns to
        // home.
        assertEquals(View.GONE, iap.visibility)
        device.activity.onBackPressedDispatcher.onBackPressed()
        device.waitFor { device.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, device.navController.currentDestination?.id)
    }
}
