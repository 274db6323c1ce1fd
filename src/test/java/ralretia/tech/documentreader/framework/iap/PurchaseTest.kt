/*
 * Drives the purchase screen inside a real MainActivity under Robolectric, opening it from the
 * home icon and checking what the app shows, logs and starts when billing cannot be reached or a
 * purchase fails. Each test launches the shared TestDevice, taps home icons through tapHome, and
 * reads the purchase fragment through a binding made fresh on each access. The global flags in
 * Constants are reset before each test and PREMIUM after it, because they are shared by every test
 * in the process. A failed purchase is simulated by broadcasting the billing purchase-update
 * intent, and the test then follows the logged failure event, the chain of feedback dialogs and
 * the mail intent that ends it.
 */
package ralretia.tech.documentreader.framework.iap

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.ralretia.ads.AdsController
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.TestDevice
import ralretia.tech.documentreader.databinding.FragmentSettingBinding
import ralretia.tech.documentreader.databinding.HomeFragmentBinding
import ralretia.tech.documentreader.databinding.IapDocFragmentBinding
import ralretia.tech.documentreader.framework.MainActivity
import ralretia.tech.documentreader.framework.presentation.iap.IapDocFragment
import ralretia.tech.documentreader.util.Constants

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /**
     * JUnit makes a new test instance per test method, so every test gets its own device.
     */
    private val device = TestDevice()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The container's visibility is how these tests tell whether the purchase screen is open:
     * VISIBLE when shown, GONE after it closes.
     */
    private val iapContainer get() = device.activity.findViewById<View>(R.id.fragmentContainer)
    /**
     * Bound again on every access, so it follows the fragment even after the activity is
     * recreated; the !! fails the test if the container holds no fragment.
     */
    private val iap
        get() = IapDocFragmentBinding.bind(device.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView())

    @Before
    fun freshProcess() {
        // Both flags are cleared before launch, so the app starts every test with them false,
        // whatever an earlier test left behind.
        Constants.isShowIap = false
        Constants.isFbIap = false
    }

    @After
    fun tearDown() {
        // PREMIUM is cleared first, then the activity is run through pause, stop and destroy in
        // lifecycle order, and the files are removed last.
        Constants.PREMIUM = false
        device.controller.pause().stop().destroy()
        device.removeFiles()
    }

    /** Taps a home icon, a second after any earlier tap (each icon ignores quick repeats). */
    private fun tapHome(icon: HomeFragmentBinding.() -> View) {
        // This advances Robolectric's main-looper clock by one second, so the icon's window for
        // ignoring repeats has passed since the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        HomeFragmentBinding.bind(device.fragment.requireView()).icon().performClick()
        device.settle()
    }

    /** The store tells the billing library how a purchase ended, as Play does after its sheet closes. */
    private fun storeReportsPurchase(responseCode: Int, logged: String) {
        // RESPONSE_CODE carries the outcome. For example, USER_CANCELED is expected to log
        // "_Failed {Fail_Check=User_Canceled}".
        app.sendBroadcast(Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", responseCode))
        device.settle()
        // Only the latest log line containing "_Failed" is compared; last throws if there is none,
        // which fails the test.
        assertEquals(logged, ShadowLog.getLogsForTag("FirebaseAnalytics").last { "_Failed" in it.msg }.msg)
    }

    private fun feedbackDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /**
     * The option radio is clicked before submit, so the dialog reads the choice when it handles
     * the submit click.
     */
    private fun Dialog.submit(option: Int) {
        findViewById<View>(option).performClick()
        findViewById<View>(R.id.btnSubmit).performClick()
        device.settle()
    }

    /**
     * This takes the next started activity from the queue, so a second call sees the one after it.
     * It expects a chooser that wraps a SENDTO "mailto:" intent and returns its subject and body.
     */
    private fun mailSubjectAndText(): List<String?> {
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:"), listOf(mail.action, mail.dataString))
        return listOf(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun purchaseScreenBuyWithoutNetworkToastsAndLaterClosesIt() {
        device.launch()
        tapHome { imvIap }
        assertEquals(View.VISIBLE, iapContainer.visibility)
        // Billing is unavailable, so no price is ever loaded
        assertEquals(app.getString(R.string.price_unknown), iap.tvPrice.text.toString())

        // Both WIFI and MOBILE are marked DISCONNECTED in Robolectric's connectivity shadow, so
        // the app finds no network when Buy is tapped.
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        listOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE).forEach {
            connectivity.setNetworkInfo(it, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, it, 0, true, NetworkInfo.State.DISCONNECTED))
        }
        iap.tvBuyNow.performClick()
        device.settle()
        assertEquals(app.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast())
        // Without a network, Buy only shows the toast; no activity is started.
        assertNull(shadowOf(app).nextStartedActivity)

        iap.tvClose.performClick()
        device.settle()
        assertEquals(View.GONE, iapContainer.visibility)
        // Closing the screen also clears isShowIap, so the screen is no longer flagged as showing.
        assertFalse(Constants.isShowIap)
    }

    @Test
    fun thePurchaseScreenIsAddedOnceAndBackLeavesItInPlace() {
        // Back while the splash waits for storage access leaves the app; the purchase screen is not
        // taken out
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup()
        // This activity is built directly rather than through TestDevice, so the back press
        // happens while the app is still on the splash.
        splash.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(splash.get().isFinishing)
        assertTrue(splash.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) is IapDocFragment)
        splash.pause().stop().destroy()

        // The phone turned: the activity made again holds one purchase screen, which still opens
        device.launch()
        // recreate rebuilds the activity as a configuration change would. The count of exactly 1
        // checks that the restored fragment is not joined by a second one.
        device.controller.recreate()
        device.waitFor { device.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(1, device.activity.supportFragmentManager.fragments.count { it is IapDocFragment })
        tapHome { imvIap }
        assertEquals(View.VISIBLE, iapContainer.visibility)
        assertEquals(app.getString(R.string.price_unknown), iap.tvPrice.text.toString())
    }

    @Test
    fun failedPurchaseAsksForFeedbackWhoseSecondOptionLeadsToTheSecondDialog() {
        device.launch()
        tapHome { imvIap }
        assertEquals(View.VISIBLE, iapContainer.visibility)
        // A cancelled purchase closes the purchase screen and opens the feedback dialog.
        storeReportsPurchase(BillingClient.BillingResponseCode.USER_CANCELED, "_Failed {Fail_Check=User_Canceled}")
        assertEquals(View.GONE, iapContainer.visibility)
        feedbackDialog().submit(R.id.rbFeedback1)
        // Option 1 goes straight to a mail whose body is the fb_iap_option_price string.
        assertEquals(listOf("Feedback to Document Reader - 1.0.5", app.getString(R.string.fb_iap_option_price)), mailSubjectAndText())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Done with the feedback, the purchase screen may be shown again
        tapHome { imvIap }
        assertEquals(View.VISIBLE, iapContainer.visibility)
        // This time an ERROR code is reported, and option 2 is chosen.
        storeReportsPurchase(BillingClient.BillingResponseCode.ERROR, "_Failed {Fail_Check=Error}")
        val first = feedbackDialog()
        first.submit(R.id.rbFeedback2)
        assertFalse(first.isShowing)
        // Option 2 starts no mail; it closes the first dialog and shows a second one, recognised
        // by its tvRate title.
        assertNull(shadowOf(app).nextStartedActivity)
        val second = feedbackDialog()
        assertEquals(app.getString(R.string.fb_iap_op2_title), second.findViewById<TextView>(R.id.tvRate).text.toString())
        second.submit(R.id.rbFeedback3)
        assertEquals(listOf("Feedback to Document Reader - 1.0.5", app.getString(R.string.fb_iap_op2_google_pay)), mailSubjectAndText())
        assertFalse(second.isShowing)
        // Once the second dialog is submitted, isFbIap is false again.
        assertFalse(Constants.isFbIap)
    }

    @Test
    fun appStaysUnpaidWithBillingUnavailableAndOnlyATestMakesItPremium() {
        device.launch()
        tapHome { imvIap }
        assertEquals(View.VISIBLE, iapContainer.visibility)
        // Online: the purchase is asked of a billing service that is not there, and nothing opens
        iap.tvBuyNow.performClick()
        device.settle()
        assertNull(shadowOf(app).nextStartedActivity)
        iap.tvClose.performClick()
        device.settle()
        // Both the app's PREMIUM flag and the ads controller's isPremium stay false.
        assertFalse(Constants.PREMIUM)
        assertFalse(AdsController.instance.isPremium)

        tapHome { imvSetting }
        device.waitFor { device.navController.currentDestination?.id == R.id.settingFragment }
        assertEquals(View.VISIBLE, FragmentSettingBinding.bind(device.fragment.requireView()).btnIapApp.visibility)

        // A paid user (set by this test alone) is not offered the purchase in settings
        Constants.PREMIUM = true
        // Settings is left and entered again after PREMIUM changes, and btnIapApp is checked only
        // on the newly made settings view.
        device.activity.onBackPressedDispatcher.onBackPressed()
        device.waitFor { device.navController.currentDestination?.id == R.id.homeFragment }
        tapHome { imvSetting }
        device.waitFor { device.navController.currentDestination?.id == R.id.settingFragment }
        assertEquals(View.GONE, FragmentSettingBinding.bind(device.fragment.requireView()).btnIapApp.visibility)
    }
}
