package ralretia.tech.documentreader.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object PermisstionUntils {
    /**
     * Runs onGranted when the app may read the storage, asking the user first when it may not yet;
     * onDenied runs when the user refuses.
     */
    fun checkPermisstion(activity: ComponentActivity, onGranted: () -> Unit, onDenied: () -> Unit) {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
            return
        }
        var launcher: ActivityResultLauncher<String>? = null
        // Registered on the registry with a key instead of registerForActivityResult, so it can be
        // called after the activity has started. Such a launcher is not tied to a lifecycle and
        // must be unregistered by hand.
        launcher = activity.activityResultRegistry.register(
            "checkPermisstion",
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            if (granted) onGranted() else onDenied()
        }
        launcher.launch(permission)
    }
}
