/*
 * Carries a document id and an open-by-URI flag between navigation destinations as a Bundle.
 * toBundle writes them under the keys "ID_DOCUMENT" and "IS_OPEN_URI", and fromBundle reads them
 * back under the same keys, so the two methods must stay in step.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint

import android.os.Bundle
import androidx.navigation.NavArgs

data class PowerPointFragmentArgs(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
        result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PowerPointFragmentArgs {
            bundle.classLoader = PowerPointFragmentArgs::class.java.classLoader
            val __idDocument : Int
            if (bundle.containsKey("ID_DOCUMENT")) {
                __idDocument = bundle.getInt("ID_DOCUMENT")
            } else {
                // A missing id fails at once because it has no default, while a missing
                // IS_OPEN_URI falls back to false below.
                throw IllegalArgumentException("Required argument \"ID_DOCUMENT\" is missing and does not have an android:defaultValue")
            }
            val __isOpenUri : Boolean
            if (bundle.containsKey("IS_OPEN_URI")) {
                __isOpenUri = bundle.getBoolean("IS_OPEN_URI")
            } else {
                __isOpenUri = false
            }
            return PowerPointFragmentArgs(__idDocument, __isOpenUri)
        }
    }
}
