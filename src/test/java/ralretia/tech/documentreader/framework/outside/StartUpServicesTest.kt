/*
 * Checks what launching MainActivity sets up with services outside the app: remote config values,
 * an app-open ad request and the install referrer check. Each test starts by resetting static
 * flags in Constants and AppConstants and making InstallReferrerClient loggable at every level, so
 * the referrer outcome shows up in ShadowLog. One test reads prefUtil after launch against the
 * remote config defaults. The other starts ProcessLifecycleOwner by hand, launches, then reads log
 * tags, shared preferences and view visibility.
 */
package ralretia.tech.documentreader.framework.outside

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.TestDevice
import ralretia.tech.documentreader.util.AppConstants
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.prefKey

/** What the start wires to services outside the app: remote config, the app-open ad, the install referrer. */
@RunWith(RobolectricTestRunner::class)
class StartUpServicesTest {
    private val device = TestDevice()

    @Before
    fun freshProcess() {
        Constants.isShowIap = false
        // Static flags carried across tests; checkShowOpenApp starts false, and the second test
        // asserts it is still false after launch.
        AppConstants.openAds = true
        AppConstants.checkShowOpenApp = false
        // With this, Log.isLoggable("InstallReferrerClient", VERBOSE) returns true, so messages
        // guarded by that check are written and can be read back.
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE)
    }

    @After
    fun tearDown() {
        device.controller.pause().stop().destroy()
        device.removeFiles()
    }

    /**
     * Only the message texts under the tag, in the order they were logged.
     */
    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun remoteConfigSecondsAreStoredAsMilliseconds() {
        device.launch()
        // remote_config_defaults.xml: new_script_ads false, each Time_to_show_Ad_* 15 (seconds)
        device.activity.prefUtil.run {
            assertFalse(NEW_SCRIPT_ADS)
            // Four values, one per viewer type: each default of 15 seconds times 1000 gives 15_000
            // ms.
            assertEquals(List(4) { 15_000L }, listOf(TIME_TO_SHOW_AD_WORD, TIME_TO_SHOW_AD_EXCEL, TIME_TO_SHOW_AD_PP, TIME_TO_SHOW_AD_PDF))
        }
    }

    @Test
    fun startAsksForAnAppOpenAdShowsNoneAndChecksTheReferrerHarmlessly() {
        // Android starts the manifest's providers with the process; Robolectric leaves that to the test
        Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer::class.java).create()
        device.launch()
        // The referrer message is waited on before any other check is made.
        device.waitFor { "Install Referrer service unavailable on device." in logged("InstallReferrerClient") }
        // The AppOpenAd log must name the ad unit that was requested; on failure the message
        // prints every line under that tag.
        assertTrue(logged("AppOpenAd").toString(), logged("AppOpenAd").any { "ca-app-pub-0000000000000000/0000000000" in it })
        assertFalse(AppConstants.checkShowOpenApp)
        // The fragment container is asserted GONE even though navigation already sits on
        // homeFragment.
        assertEquals(View.GONE, device.activity.findViewById<View>(R.id.fragmentContainer).visibility)

        assertTrue(logged("InstallReferrerClient").toString(), "Install Referrer service unavailable on device." in logged("InstallReferrerClient"))
        // The flag under prefKey in the activity's own preferences must not have been set true.
        assertFalse(device.activity.getPreferences(Context.MODE_PRIVATE).getBoolean(prefKey, false))
        // The "campaign" preferences file must hold no entries at all.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("campaign", Context.MODE_PRIVATE).all.isEmpty())
        assertEquals(R.id.homeFragment, device.navController.currentDestination?.id)
    }
}
