/*
 * Converts the one required string argument, stored under the "TYPE_DOCUMENT" key, between a
 * Bundle and a typed object. toBundle writes it, and fromBundle reads it back.
 */
package ralretia.tech.documentreader.framework.presentation.listdocument

import android.os.Bundle
import androidx.navigation.NavArgs

data class ListDocumentFragmentArgs(
  val TYPEDOCUMENT: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("TYPE_DOCUMENT", this.TYPEDOCUMENT)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ListDocumentFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any read, so unparcelling
      // resolves against it.
      bundle.setClassLoader(ListDocumentFragmentArgs::class.java.classLoader)
      val __TYPEDOCUMENT : String?
      if (bundle.containsKey("TYPE_DOCUMENT")) {
        __TYPEDOCUMENT = bundle.getString("TYPE_DOCUMENT")
        if (__TYPEDOCUMENT == null) {
          throw IllegalArgumentException("Argument \"TYPE_DOCUMENT\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"TYPE_DOCUMENT\" is missing and does not have an android:defaultValue")
      }
      return ListDocumentFragmentArgs(__TYPEDOCUMENT)
    }
  }
}
