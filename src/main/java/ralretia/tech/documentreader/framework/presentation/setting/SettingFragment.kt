/*
 * Runs the settings screen: init logs the show event and wires each button to log its own event
 * before acting. The buttons pop back, open the store listing, share the app, write a feedback
 * email, open the policy page or post a purchase event to the default EventBus. The purchase
 * button is hidden when Constants.PREMIUM is set. A back-press callback tied to the view lifecycle
 * pops only when Constants.isShowIap is false.
 */
package ralretia.tech.documentreader.framework.presentation.setting

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.FragmentSettingBinding
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.framework.presentation.common.EventIap
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.openBrowser
import ralretia.tech.documentreader.util.openMarket
import ralretia.tech.documentreader.util.sendEmailMore
import ralretia.tech.documentreader.util.sendShareApp
import ralretia.tech.documentreader.util.setPreventDoubleClickScaleView

@AndroidEntryPoint(BaseFragment::class)
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate) {

    companion object {
        const val TAG = "AppDebug"
    }

    /**
     * This single address is the only recipient of the feedback email.
     */
    val EMAIL_FEEDBACK = "feedback@reader-support.example"

    /**
     * The with(binding) block lets every view be named directly, and init returns whatever that
     * block returns.
     */
    override fun init(view: View) = with(binding) {
        logEvent("Setting_Show")
        if (Constants.PREMIUM) {
            btnIapApp.visibility = View.GONE
        }

        // Every tap here goes through the same guard with 1000 as its argument, while the purchase
        // button uses the guard's default.
        ivBack.setPreventDoubleClickScaleView(1000) {
            logEvent("Setting_Back_tap")
            findNavController().popBackStack()
        }

        btnCheckNewVersion.setPreventDoubleClickScaleView(1000) {
            logEvent("Setting_Version_Tap")
            // The context is null once the fragment is detached, and then the tap does nothing.
            context?.openMarket()
        }
        btnShareApp.setPreventDoubleClickScaleView(1000) {
            logEvent("Setting_Share_Tap")
            context?.sendShareApp()
        }
        btnFeedback.setPreventDoubleClickScaleView(1000) {
            logEvent("Setting_FBreport_Tap")
            context?.let { context ->
                var versionName = ""
                try {
                    val packageInfo: PackageInfo =
                        context.packageManager.getPackageInfo(context.packageName, 0)
                    versionName = packageInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                val subject = "Feedback to " + getString(R.string.app_name) + " - " + versionName
                // The email body is empty; only the recipient and the subject are set.
                context.sendEmailMore(arrayOf(EMAIL_FEEDBACK), subject, "")
            }
        }

        btnPolicy.setPreventDoubleClickScaleView(1000) {
            logEvent("Setting_Policy_Tap")
            context?.openBrowser("https://policy.example/reader-policy")
        }


        // The shown version is read from the package, as the feedback subject is.
        tvCurrentVersion.text = getString(R.string.current_version) +
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName

        // Back is only handled here while the purchase screen is not showing; the callback goes
        // with this view, so a view made again adds the only one.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) {
            // The event is logged on every back press, even when no pop follows.
            logEvent("Setting_Back_tap")
            // While isShowIap is true, the callback still consumes the press, so back does nothing
            // on this screen.
            if (!Constants.isShowIap)
                findNavController().popBackStack()
        }

        btnIapApp.setPreventDoubleClickScaleView {
            // The event goes to whichever subscriber is registered on the default bus; its three
            // arguments are passed as given.
            EventBus.getDefault().post(EventIap(1, false, "IAP_Setting_Icon"))
        }
    }

    override fun subscribeObserver(view: View) {

    }

    /**
     * This returns a fixed name for the screen.
     */
    override fun screenName(): String = "Setting_View"

}
