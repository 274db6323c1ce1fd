/*
 * Hosts the app's screens and sends documents opened from outside the app to the viewer for their
 * type. It also shows or hides a purchase overlay in response to EventBus events and copies
 * remote-config values into preferences. onCreate installs the fragment factory, handles the
 * launching intent, adds the purchase fragment, starts the remote-config fetch and sets up ads. A
 * launching intent only records its URI in the companion fields. Intents that arrive later through
 * onNewIntent are stored through DocumentActionViewModel and then navigated to through
 * NavViewModel. The overlay state lives in the shared flags Constants.isShowIap and
 * Constants.isFbIap, which onIapEvent sets and clears.
 */
package ralretia.tech.documentreader.framework

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ralretia.ads.AdsController
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.framework.presentation.action.DocumentActionViewModel
import ralretia.tech.documentreader.framework.presentation.common.EventIap
import ralretia.tech.documentreader.framework.presentation.common.MainFragmentFactory
import ralretia.tech.documentreader.framework.presentation.common.NavView
import ralretia.tech.documentreader.framework.presentation.common.NavViewModel
import ralretia.tech.documentreader.framework.presentation.doc.DocFragment
import ralretia.tech.documentreader.framework.presentation.excel.ExcelFragment
import ralretia.tech.documentreader.framework.presentation.home.getFileDocument
import ralretia.tech.documentreader.framework.presentation.iap.IapDocFragment
import ralretia.tech.documentreader.framework.presentation.powerpoint.PowerPointFragment
import ralretia.tech.documentreader.util.AppConstants
import ralretia.tech.documentreader.util.AppOpenManager
import ralretia.tech.documentreader.util.Constants
import ralretia.tech.documentreader.util.DialogUtil
import ralretia.tech.documentreader.util.PrefUtil
import ralretia.tech.documentreader.util.initCampaign

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Runs submitted tasks one at a time, in the order they were submitted, on a single worker
     * thread.
     */
    val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()

    /**
     * The analytics instance used by logParams and onIapEvent, and passed to the dialog opened for
     * event code 3.
     */
    val logger = Firebase.analytics

    /**
     * These fields belong to the class, not to one activity, so they keep their values when the
     * activity is recreated within the same process.
     */
    companion object {
        var uriFromFolder: Uri? = null
        var isOpenFromFolder: Boolean = false
        var pathFromFolder: String? = null
    }

    /**
     * Filled by Hilt injection, so it must not be read before onCreate has started.
     * setDataRemoteConfig and the PowerPoint branch of intentListener write to it.
     */
    @Inject
    lateinit var prefUtil: PrefUtil

    /**
     * Assigned in initRemoteConfig. setDataRemoteConfig reads it only from the fetch listener,
     * which is attached after the assignment.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Activity-scoped and created on first use, so the same instance survives configuration
     * changes.
     */
    val navViewModel by lazy {
        ViewModelProvider(this)[NavViewModel::class.java]
    }

    val documentActionViewModel by lazy {
        ViewModelProvider(this)[DocumentActionViewModel::class.java]
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set before super.onCreate, because fragments restored from saved state are
        // created during that call and need this factory.
        supportFragmentManager.fragmentFactory = MainFragmentFactory(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setStatusBarGradiant(this)
        // Handles the launching intent with isInApp false, so it only records the file and does
        // not navigate.
        openFile()
        // A recreated activity gets its purchase screen back from the saved state
        if (savedInstanceState == null) initIapView()
        // The fetch is asynchronous, so the preference values update some time after onCreate
        // returns.
        initRemoteConfig()

        AdsController.init(
            this,
            false,
            arrayListOf(getString(R.string.admob_app_id)),
            "com.officesuite.fileopener.fileviewer.all.document.reader.word.excel.pptx.pdf",
            arrayListOf("admod_id.json"),
            lifecycle
        )
        MobileAds.initialize(this) {}
        AppOpenManager(application)

        initCampaign()
    }

    /**
     * Remote config gives the ad delays in seconds and they are stored in milliseconds; for
     * example, 30 is stored as 30000.
     */
    private fun setDataRemoteConfig() {
        prefUtil.NEW_SCRIPT_ADS = remoteConfig["new_script_ads"].asBoolean()
        prefUtil.TIME_TO_SHOW_AD_WORD = remoteConfig["Time_to_show_Ad_Word"].asLong() * 1000
        prefUtil.TIME_TO_SHOW_AD_EXCEL = remoteConfig["Time_to_show_Ad_Excel"].asLong() * 1000
        prefUtil.TIME_TO_SHOW_AD_PP = remoteConfig["Time_to_show_Ad_PP"].asLong() * 1000
        prefUtil.TIME_TO_SHOW_AD_PDF = remoteConfig["Time_to_show_Ad_Pdf"].asLong() * 1000
        Log.d("Docreader0804", prefUtil.NEW_SCRIPT_ADS.toString())
    }

    /**
     * Makes both system bars transparent and lets the window draw behind them, so the gradient set
     * as the window background shows through. Below Lollipop nothing changes.
     */
    fun setStatusBarGradiant(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            val background = activity.resources.getDrawable(R.drawable.gradient_powerpoint)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = activity.resources.getColor(android.R.color.transparent)
            window.navigationBarColor = activity.resources.getColor(android.R.color.transparent)
            window.setBackgroundDrawable(background)
        }
    }

    private fun openFile() {
        intentListener(intent, false)
    }

    /**
     * Called for an intent delivered to an activity that already exists. isInApp is true here, so
     * the document is saved and opened right away.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("docreader0803", "onNewIntent: ")
        intent?.let { intentListener(it, true) }
    }

    /**
     * Builds the parameter bundle from the block and logs it under trackingName. For example,
     * param("Openfile_Number", "3") logs that key with the value "3".
     */
    fun logParams(trackingName: String, block: ParametersBuilder.() -> Unit) {
        val builder = ParametersBuilder()
        builder.block()
        logger.logEvent(trackingName, builder.bundle)
    }

    override fun onResume() {
        super.onResume()
        // Registration may already exist when the activity resumes again
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }
    }

    /**
     * The PDF count comes from the size of AppConstants.listDoc and is logged even when it is
     * zero. The Word, Excel and PowerPoint counters are logged only when above zero. The EventBus
     * registration is removed before super.onDestroy.
     */
    override fun onDestroy() {
        logParams("PDF_Openfile_Param") {
            param("Openfile_Number", AppConstants.listDoc.size.toString())
        }
        if (DocFragment.wordOpenCount>0){
            logParams("Word_Openfile_Param") {
                param("Openfile_Number", DocFragment.wordOpenCount.toString())
            }
        }
        if (ExcelFragment.excelOpenCount>0){
            logParams("Excel_Openfile_Param") {
                param("Openfile_Number", ExcelFragment.excelOpenCount.toString())
            }
        }
        if (PowerPointFragment.ppOpenCount>0){
            logParams("PP_Openfile_Param") {
                param("Openfile_Number", PowerPointFragment.ppOpenCount.toString())
            }
        }

        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initIapView() {
        // The IAP fragment is added once at creation and then only shown or hidden through its
        // container's visibility; it is kept off the back stack, so back never removes it.
        val iapView = IapDocFragment()
        // commitAllowingStateLoss does not throw if the state has already been saved, but the add
        // can then be lost on restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, iapView, null)
            .commitAllowingStateLoss()
    }


    /**
     * No thread mode is given, so EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    fun onIapEvent(event: EventIap) {
        // Code 1 shows the overlay, 2 hides it and 3 hides it and opens a dialog instead. Any
        // other value is ignored.
        when (event.iap) {
            1 -> {
                // With the network check on, the overlay is shown only when a connection exists.
                // In both branches it stays hidden while isFbIap is set.
                if(event.isCheckInternet) {
                    if (IapDocFragment().haveNetworkConnection(this)&&!Constants.isFbIap) {
                            IapDocFragment.nameTracking = event.nameTracking
                            // The event name is the tracking name plus "_Show". For example,
                            // "Home" logs "Home_Show".
                            logger.logEvent(IapDocFragment.nameTracking + "_Show", Bundle.EMPTY)
                            Constants.isShowIap = true;findViewById<FragmentContainerView>(R.id.fragmentContainer).visibility = View.VISIBLE
                    }
                }
                else {
                    if(!Constants.isFbIap) {
                        Constants.isShowIap = true; findViewById<FragmentContainerView>(R.id.fragmentContainer).visibility = View.VISIBLE
                    }
                }
            }
            //Close Iap
            2 -> {
                Constants.isShowIap = false
                findViewById<FragmentContainerView>(R.id.fragmentContainer).visibility = View.GONE
            }
            // isFbIap blocks code 1 until the dialog's callback clears it together with isShowIap.
            3 -> {
                Constants.isFbIap = true
                findViewById<FragmentContainerView>(R.id.fragmentContainer).visibility = View.GONE
                DialogUtil.showDialogFbIap(
                    this,
                    logger,
                    lifecycle
                ) {
                    Constants.isFbIap = false
                    Constants.isShowIap = false
                }
            }
        }
    }

    private fun initRemoteConfig(){
        // setup firebase remote config
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A zero interval makes every fetch go to the server instead of returning cached
            // values.
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        listenerRemoteConfig()
    }
    private fun listenerRemoteConfig(){
        // The listener runs on failure as well as on success, so setDataRemoteConfig then reads
        // the defaults or the values activated earlier. Because the listener is bound to the
        // activity, it is removed when the activity stops.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) {
                setDataRemoteConfig()
            }
    }
    /**
     * Does something only when the intent carries both data and dataString. With isInApp false it
     * only records the URI and path and sets isOpenFromFolder. With isInApp true it turns the URI
     * into a document, adds it, updates it, closes the overlay and navigates by media type.
     */
    fun intentListener(intent: Intent, isInApp: Boolean) {
        if (intent.dataString != null && intent.data != null) {
            uriFromFolder = intent.data!!
            pathFromFolder = intent.dataString
            Log.d("docreader0803", "navToHome:1 ")
            if (!isInApp) {
                isOpenFromFolder = true
                Log.d("docreader0803", isOpenFromFolder.toString())
            } else {
                pathFromFolder?.let { getFileDocument(uriFromFolder!!,this, it) { document ->
                    documentActionViewModel.addDocument(document) { addedDocument ->
                        if (addedDocument != null) {
                            // A document with an empty typeMedia is neither updated nor opened,
                            // and the overlay stays as it is.
                            if (addedDocument.typeMedia != "")
                                // The overlay is closed with code 2 even when the update returns
                                // null or the type matches no branch, so no screen opens in those
                                // cases.
                                documentActionViewModel.updateDocument(addedDocument) { updateDoc ->
                                    EventBus.getDefault().post(
                                        EventIap(2,false,"")
                                    )
                                if (updateDoc != null) {
                                // For example, a typeMedia of "excel" navigates to excelFragment
                                // with the document's idDocument.
                                when (updateDoc.typeMedia) {
                                    "pdf" -> {
                                        navViewModel.navView(
                                            NavView(R.id.previewPdfFragment, updateDoc.idDocument)
                                        )
                                    }
                                    "word" -> {
                                        navViewModel.navView(
                                            NavView(R.id.docFragment, updateDoc.idDocument)
                                        )
                                    }
                                    "excel" -> {
                                        navViewModel.navView(
                                            NavView(R.id.excelFragment, updateDoc.idDocument)
                                        )
                                    }
                                    "powerpoint" -> {
                                        // Resets the saved page so that the PowerPoint viewer
                                        // starts from page 0.
                                        prefUtil.PAGE = 0
                                        navViewModel.navView(
                                            NavView(R.id.powerPointFragment, updateDoc.idDocument))
                                    }
                                    else -> {
                                        // Do nothing
                                    }
                                }
                                }
                            }
                        }

                    }
                } }
            }
        }
    }
}
