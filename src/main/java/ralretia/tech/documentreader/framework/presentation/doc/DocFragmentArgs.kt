/*
 * Carries DocFragment's navigation arguments. toBundle and fromBundle write and read the same two
 * keys: ID_DOCUMENT is required and IS_OPEN_URI defaults to false.
 */
package ralretia.tech.documentreader.framework.presentation.doc

import android.os.Bundle
import androidx.navigation.NavArgs

data class DocFragmentArgs(
  val IDDOCUMENT : Int,
  val ISOPENURI : Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
    result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DocFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(DocFragmentArgs::class.java.classLoader)
      val __idDocument : Int
      if (bundle.containsKey("ID_DOCUMENT")) {
        __idDocument = bundle.getInt("ID_DOCUMENT")
      } else {
        // A missing ID_DOCUMENT throws instead of taking a default, unlike IS_OPEN_URI below.
        throw IllegalArgumentException("Required argument \"ID_DOCUMENT\" is missing and does not have an android:defaultValue")
      }
      val __isOpenUri : Boolean
      if (bundle.containsKey("IS_OPEN_URI")) {
        __isOpenUri = bundle.getBoolean("IS_OPEN_URI")
      } else {
        __isOpenUri = false
      }
      return DocFragmentArgs(__idDocument, __isOpenUri)
    }
  }
}
