package ralretia.tech.documentreader

import android.Manifest
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Files.FileColumns
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import ralretia.tech.documentreader.business.interactors.TestMediaStore
import ralretia.tech.documentreader.framework.MainActivity

/**
 * The device the end-to-end tests drive: documents are real files under sdcard/ (the scan's
 * root, relative to the working folder) with their rows in a media store that also opens them
 * by content URI; MainActivity is launched as the launcher does, with storage access granted.
 */
class TestDevice {
    /**
     * Registered under the "media" authority, so the app's MediaStore queries and content URIs
     * reach this provider; each TestDevice has its own, empty until putDocument is called.
     */
    private val mediaStore = Robolectric.buildContentProvider(DeviceMediaStore::class.java)
        .create(ProviderInfo().apply { authority = "media" }).get()
    lateinit var controller: ActivityController<MainActivity>

    // sdcard/ is the device's external storage, as on a phone (what the FileProvider shares from)
    init { ShadowEnvironment.setExternalStorageDirectory(File("sdcard").absoluteFile.toPath()) }
    val activity get() = controller.get()

    /** Puts a file of [bytes] (at least 1001 bytes, so the scan keeps it) in folder [bucket]. */
    fun putDocument(bucket: String, name: String, bytes: ByteArray = ByteArray(2000)): File {
        val file = File("sdcard/Test/$bucket/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        // Ids run 1, 2, 3 in put order, so the third document put gets id 3; they stay unique only
        // because rows are only ever appended.
        val id = mediaStore.rows.size + 1L
        // The bucket's hashCode becomes the folder id, so every document put in "Docs" lands in
        // the same folder.
        mediaStore.rows = mediaStore.rows + mapOf(
            FileColumns._ID to id, FileColumns.MEDIA_TYPE to 0, FileColumns.RELATIVE_PATH to "Test/$bucket/",
            FileColumns.DISPLAY_NAME to name, FileColumns.BUCKET_ID to bucket.hashCode().toLong(),
            FileColumns.BUCKET_DISPLAY_NAME to bucket
        )
        return file
    }

    /** Launches the app with storage access granted and waits until it shows home. */
    fun launch(): TestDevice {
        // Granted before setup so the splash finds access already given and goes on to scan
        // instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { navController.currentDestination?.id == R.id.homeFragment }
        return this
    }

    val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as NavHostFragment).navController

    val fragment: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain)!!
            .childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper (the app's background work posts back to it) until [done] or 20 s. */
    fun waitFor(millis: Long = 20_000, done: () -> Boolean = { false }) {
        // Every 20 ms the main looper is drained and [done] checked; the sleep gives background
        // threads real time to post their results back.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(20)
        }
        // A last drain after success or timeout, so work posted after the final check still runs;
        // with the default [done], the loop always runs the full [millis].
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets pending work settle for [millis] ms (background scans, delayed posts). */
    fun settle(millis: Long = 500) = waitFor(millis)

    fun removeFiles() = File("sdcard").deleteRecursively()

    /** The back key, then [millis] ms to settle. */
    fun back(millis: Long = 200) {
        activity.onBackPressedDispatcher.onBackPressed()
        settle(millis)
    }

    /** A tap past the views' double-tap guard. */
    fun tap(view: View) {
        // Moves the looper clock 600 ms on, past the 500 ms guard, so back-to-back taps are not
        // dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        settle(200)
    }
}

/** The media store: the scan's rows, and each row's file opened by its content URI. */
class DeviceMediaStore : TestMediaStore() {
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // The URI's last segment is the row id; an id with no row throws NoSuchElementException.
        val row = rows.first { it[FileColumns._ID].toString() == uri.lastPathSegment }
        // The same path putDocument wrote, built from the row's folder and name.
        val file = File("sdcard/" + row[FileColumns.RELATIVE_PATH] + row[FileColumns.DISPLAY_NAME])
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

}
