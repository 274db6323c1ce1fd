/*
 * Holds the navigation arguments for ExcelFragment and converts them to and from a Bundle under
 * the keys ID_DOCUMENT and IS_OPEN_URI.
 */
package ralretia.tech.documentreader.framework.presentation.excel

import android.os.Bundle

import androidx.navigation.NavArgs

data class ExcelFragmentArgs(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // These keys must match the ones fromBundle reads.
        result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
        result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExcelFragmentArgs {
            bundle.classLoader = ExcelFragmentArgs::class.java.classLoader
            // ID_DOCUMENT is mandatory, and its absence throws IllegalArgumentException, while a
            // missing IS_OPEN_URI defaults to false.
            require(bundle.containsKey("ID_DOCUMENT")) { "Required argument \"ID_DOCUMENT\" is missing and does not have an android:defaultValue" }
            val IDDOCUMENT: Int = bundle.getInt("ID_DOCUMENT")
            val ISOPENURI: Boolean
            if (bundle.containsKey("IS_OPEN_URI")) {
                ISOPENURI = bundle.getBoolean("IS_OPEN_URI")
            } else {
                ISOPENURI = false
            }
            return ExcelFragmentArgs(IDDOCUMENT, ISOPENURI)
        }
    }
}
