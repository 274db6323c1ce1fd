/*
 * Moves the preview screen's navigation arguments into and out of a Bundle under the keys
 * "ID_DOCUMENT" and "IS_OPEN_URI".
 */
package ralretia.tech.documentreader.framework.presentation.pdf

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreviewPdfFragmentArgs(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
) : NavArgs {
    /**
     * Both keys are always written, so fromBundle can read back any bundle that this method
     * produces.
     */
    fun toBundle() = Bundle().apply {
        putInt("ID_DOCUMENT", IDDOCUMENT)
        putBoolean("IS_OPEN_URI", ISOPENURI)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewPdfFragmentArgs {
            bundle.classLoader = PreviewPdfFragmentArgs::class.java.classLoader
            // ID_DOCUMENT is required, and a bundle without it throws IllegalArgumentException.
            val __iDDOCUMENT: Int = if (bundle.containsKey("ID_DOCUMENT")) {
                bundle.getInt("ID_DOCUMENT")
            } else {
                throw IllegalArgumentException("Required argument \"ID_DOCUMENT\" is missing and does not have an android:defaultValue")
            }
            // A missing IS_OPEN_URI falls back to false, which matches the constructor default.
            val __iSOPENURI: Boolean = if (bundle.containsKey("IS_OPEN_URI")) {
                bundle.getBoolean("IS_OPEN_URI")
            } else {
                false
            }
            return PreviewPdfFragmentArgs(__iDDOCUMENT, __iSOPENURI)
        }
    }
}
