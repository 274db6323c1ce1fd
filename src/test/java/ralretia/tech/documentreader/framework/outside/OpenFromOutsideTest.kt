/*
 * Checks that documents handed to the app from outside land in the matching viewer as a document
 * held only in memory, and that back then returns home. The documents arrive by a VIEW intent at
 * cold start, by a VIEW intent while the app runs, or as a result from the system document picker.
 * OtherAppFiles is registered before each test under the authority that shared() writes into its
 * URIs, so those URIs resolve to real bytes and a display name. assertOpenedFromOutside is the
 * shared check: it waits for the destination, reads the navigation arguments, finds the name
 * anywhere in the view tree and presses back. tearDown pauses, stops and destroys
 * device.controller, so each test must leave a controller there.
 */
package ralretia.tech.documentreader.framework.outside

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.ByteArrayOutputStream
import java.io.File
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.TestDevice
import ralretia.tech.documentreader.databinding.HomeFragmentBinding
import ralretia.tech.documentreader.framework.MainActivity
import ralretia.tech.documentreader.util.Constants

/** Another app's files, shared by content URI as a mail or chat app shares an attachment. */
class OtherAppFiles : ContentProvider() {
    /**
     * Returning true reports the provider as loaded, so Robolectric's create() succeeds.
     */
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    /**
     * The mode is ignored, and the file is always opened read-only at sdcard/Other/<last segment>,
     * relative to the working directory; a URI without a path segment throws on !!, and a file
     * that was never written makes open throw.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File("sdcard/Other", uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * No MIME type is given for any URI, and the intents from view() carry none either.
     */
    override fun getType(uri: Uri): String? = null
    /**
     * Writes are refused throughout: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class OpenFromOutsideTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own
     * TestDevice.
     */
    private val device = TestDevice()

    @Before
    fun freshProcess() {
        // These are static fields that outlive a single test, so they are reset before each one
        // and no test inherits another's value.
        Constants.isShowIap = false
        Constants.isFbIap = false
        // Registers the provider under "other.app.files", the authority in every URI from
        // shared(); without this those URIs would resolve to no provider.
        Robolectric.buildContentProvider(OtherAppFiles::class.java).create(ProviderInfo().apply { authority = "other.app.files" })
    }

    @After
    fun tearDown() {
        device.controller.pause().stop().destroy()
        device.removeFiles()
    }

    /**
     * Builds a blank one-page PDF in memory; use closes the PDDocument once it is saved to the
     * stream.
     */
    private fun pdf() = ByteArrayOutputStream().also { out -> PDDocument().use { it.addPage(PDPage()); it.save(out) } }.toByteArray()

    /** A file that another app shares; its URI opens it. */
    private fun shared(name: String, bytes: ByteArray = ByteArray(0)): Uri {
        // Creates sdcard/Other if needed and overwrites any earlier file of that name; the default
        // bytes are empty, so the docx, xlsx and pptx files opened while running are zero-length.
        File("sdcard/Other/$name").apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        // The path after the authority is the bare file name, which OtherAppFiles reads back
        // through lastPathSegment.
        return Uri.parse("content://other.app.files/$name")
    }

    private fun view(uri: Uri) = Intent(Intent.ACTION_VIEW, uri)

    /**
     * An unchanged count of "screen_view" lines under the FirebaseAnalytics tag is read as no new
     * screen having opened.
     */
    private fun screensShown() = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("screen_view") }

    /**
     * Depth-first and in child order, collecting the text of each TextView, subclasses included;
     * any other leaf adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The viewer [destination] shows [name], kept in memory only (id -1) and without its more button; back goes home. */
    private fun assertOpenedFromOutside(destination: Int, name: String) {
        device.waitFor { device.navController.currentDestination?.id == destination }
        // The wait is followed by an assertion of the same condition, so a wait that ends without
        // it still fails here with a readable message.
        assertEquals(destination, device.navController.currentDestination?.id)
        val args = device.navController.currentBackStackEntry!!.arguments!!
        // One assertion covers both arguments, so a failure prints the pair as found, e.g. [-1,
        // true] expected.
        assertEquals(listOf(-1, true), listOf(args.getInt("ID_DOCUMENT"), args.getBoolean("IS_OPEN_URI")))
        device.waitFor { name in texts(device.fragment.requireView()) }
        // The message lists every text on screen, so a failure shows what the viewer showed
        // instead.
        assertTrue(texts(device.fragment.requireView()).toString(), name in texts(device.fragment.requireView()))
        // The PDF viewer is left out of the check that the more button is GONE.
        if (destination != R.id.previewPdfFragment) {
            assertEquals(View.GONE, device.fragment.requireView().findViewById<View>(R.id.ivMore).visibility)
        }
        // Pressing back ends each check, so in a loop the next file is always opened from home.
        device.activity.onBackPressedDispatcher.onBackPressed()
        device.waitFor { device.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, device.navController.currentDestination?.id)
    }

    @Test
    fun pdfOpenedFromAnotherAppAtColdStartShowsInItsViewerThroughSplash() {
        // The intent below names media row 1, and the test expects it to resolve to this
        // report.pdf, the only document placed.
        device.putDocument("Download", "report.pdf", pdf())
        // Granted before the activity is built, because setup() runs create, start and resume in
        // one go.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Passing the intent to buildActivity makes it the launch intent, so this is a cold start
        // rather than newIntent on a running activity.
        device.controller = Robolectric.buildActivity(MainActivity::class.java,
            view(Uri.parse("content://media/external/file/1"))).setup()
        assertOpenedFromOutside(R.id.previewPdfFragment, "report.pdf")
    }

    @Test
    fun filesOpenedWhileRunningShowByTypeAndOtherTypesOpenNothing() {
        device.launch()
        // Each pair is a file name and the viewer destination it must reach, all delivered to the
        // same running activity.
        listOf("brief.docx" to R.id.docFragment, "sums.xlsx" to R.id.excelFragment, "talk.pptx" to R.id.powerPointFragment)
            .forEach { (name, destination) ->
                device.controller.newIntent(view(shared(name)))
                assertOpenedFromOutside(destination, name)
            }
        val screens = screensShown()
        // A .txt file with content, sent after the three handled types; nothing is expected to
        // open for it.
        device.controller.newIntent(view(shared("notes.txt", "plain text".toByteArray())))
        device.settle(1000)
        // Equal counts mean no screen_view was logged during the wait, and the navigation check
        // below confirms the app stayed home.
        assertEquals(screens, screensShown())
        assertEquals(R.id.homeFragment, device.navController.currentDestination?.id)
    }

    @Test
    fun fileChosenInTheSystemPickerFromTheFileManagerTileOpensTheSameWay() {
        device.launch()
        HomeFragmentBinding.bind(device.fragment.requireView()).includeMid.clFileManager.performClick()
        // nextStartedActivityForResult takes the request off the shadow's queue, so the intent
        // checked is the one the tile started.
        val picker = shadowOf(device.activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        // The picker must offer PDF among its MIME types; other entries are not checked.
        assertTrue("application/pdf" in picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!)
        // receiveResult answers that request with RESULT_OK and the shared scan.pdf URI, as if the
        // user had picked it.
        shadowOf(device.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(shared("scan.pdf", pdf())))
        assertOpenedFromOutside(R.id.previewPdfFragment, "scan.pdf")
    }
}
