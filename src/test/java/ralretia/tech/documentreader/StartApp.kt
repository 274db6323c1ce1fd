package ralretia.tech.documentreader

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ralretia.tech.documentreader.framework.MainActivity

/**
 * The start command (`mvn -B test -Dtest=StartApp`): launches MainActivity as a user's tap on the
 * icon would, with storage access granted, waits for the screen it settles on, prints the texts
 * that screen shows and saves a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // Granted before launch, so checkPermisstion goes straight to the scan and no permission
        // dialog is waiting for an answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // setup() takes the activity through create, start, resume and visible, which starts the
        // splash.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as NavHostFragment
        // The scan runs off the main thread; the screens move on when its result is posted back
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s for home. If home is never reached, the run goes on and records
        // whatever screen is showing.
        while (System.currentTimeMillis() < end && host.navController.currentDestination?.id != R.id.homeFragment) {
            // idle runs the tasks posted to the main looper; the sleep gives the background scan
            // time to post its result.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // About one more second of looper turns, so home can fill its lists after the move.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val decor = activity.window.decorView
        println("Screen: " + host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName)
        printTexts(decor)
        // The qualifiers give 360dp × 640dp at xhdpi (2 px per dp), that is 720 × 1280 px.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Relative to the working directory, which under Maven is the module directory.
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: " + png.absolutePath)
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden branches are
        // skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
