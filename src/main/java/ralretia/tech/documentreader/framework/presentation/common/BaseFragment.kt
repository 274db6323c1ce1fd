package ralretia.tech.documentreader.framework.presentation.common

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.ralretia.ads.AdsController
import org.greenrobot.eventbus.EventBus
import ralretia.tech.documentreader.framework.presentation.action.DocumentActionViewModel
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.gone

/**
 * Base of every screen: the binding made from the inflate function, then init and
 * subscribeObserver once the view exists; logging, navigation and the activity-scoped view models.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    private var _binding: VB? = null
    /**
     * Valid only from onCreateView until onDestroyView, or later when kept through
     * setBindingNull(false); read at any other time it throws a NullPointerException.
     */
    val binding: VB get() = _binding!!

    // false keeps the binding after the view is gone, for renderer callbacks that come late
    private var isBindingNull = true

    val logger: FirebaseAnalytics = Firebase.analytics
    /**
     * Activity-scoped: every screen of the activity shares these, and they live as long as the
     * activity.
     */
    val documentActionViewModel: DocumentActionViewModel by activityViewModels()
    val navViewModel: NavViewModel by activityViewModels()
    val docViewModel: DocViewModel by activityViewModels()
    val navController: NavController get() = findNavController()
    val lifecycleActivity: FragmentActivity? get() = activity

    // When the screen was opened; the viewers' back ad waits for the remote-config time from here
    val timeOpen = System.currentTimeMillis()

    abstract fun init(view: View)

    abstract fun subscribeObserver(view: View)

    abstract fun screenName(): String?

    fun setBindingNull(isNull: Boolean) {
        isBindingNull = isNull
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A screen that returns null or an empty name logs no screen view.
        screenName()?.takeIf { it.isNotEmpty() }?.let { logScreen(it) }
        init(view)
        subscribeObserver(view)
        // The screen on show opens the file that MainActivity received from outside
        if (parentFragment is NavHostFragment) {
            navViewModel.navView.observe(viewLifecycleOwner) { nav ->
                if (nav != null) {
                    // Cleared before navigating, so the request runs once and the next observer,
                    // or this one on return, sees null.
                    navViewModel.navView.value = null
                    // IS_OPEN_URI true makes the viewer open home on back instead of popping (see
                    // DocFragment.backFragmentNew).
                    navController.navigate(nav.id, bundleOf("ID_DOCUMENT" to nav.idDocument, "IS_OPEN_URI" to true))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With setBindingNull(false) the view's binding stays after the view is gone.
        if (isBindingNull) _binding = null
    }

    fun logEvent(name: String) {
        // Bundle.EMPTY logs the event with no parameters.
        logger.logEvent(name, Bundle.EMPTY)
    }

    fun logParams(name: String, block: ParametersBuilder.() -> Unit) {
        logger.logEvent(name, block)
    }

    fun logScreen(name: String) {
        logger.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, name)
        }
    }

    /**
     * Navigates only while the screen is still the current destination, so a second tap during
     * the move does not navigate twice.
     */
    fun safeNav(currentId: Int, directions: NavDirections) {
        if (navController.currentDestination?.id == currentId) navController.navigate(directions)
    }

    fun setStatusBarGradiant(activity: Activity, drawable: Int) {
        // System bars are made transparent over the window background, so the drawable shows
        // behind them.
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
        window.setBackgroundDrawable(ContextCompat.getDrawable(activity, drawable))
    }

    @JvmName("setStatusBarGradiantOf")
    fun Activity.setStatusBarGradiant(drawable: Int) = setStatusBarGradiant(this, drawable)

    fun haveInternet(view: View): Boolean {
        val connectivityManager = view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A connected network does not prove the internet is reachable; no active network counts
        // as false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    @JvmName("haveInternetOf")
    fun View.haveInternet() = haveInternet(this)

    /**
     * The ad library serves no banner here, so the ad frame is hidden.
     */
    fun showAdsBanner(adName: String, adViewGroup: ViewGroup, layoutAd: View) {
        layoutAd.gone()
    }

    /**
     * The interstitial before leaving a viewer: the ad library serves none here, so the screen
     * carries on at once. With isShowIap the purchase screen follows, for users who have not paid.
     */
    fun showAdInter(
        isShowIap: Boolean,
        nameIap: String,
        adName: String,
        timeOut: Long,
        loadingText: String,
        onActionShowAds: () -> Unit,
        onActionAdsDisable: () -> Unit,
        onActionAdsReward: () -> Unit,
        onNextAction: () -> Unit
    ) {
        // onActionShowAds always runs first and at once, so the caller goes on without waiting for
        // timeOut.
        onActionShowAds()
        // Either premium flag skips the purchase screen; iap 1 shows it and true asks for a
        // connection first (see EventIap).
        if (isShowIap && !Constants.PREMIUM && !AdsController.instance.isPremium) {
            EventBus.getDefault().post(EventIap(1, true, nameIap))
        }
    }
}
