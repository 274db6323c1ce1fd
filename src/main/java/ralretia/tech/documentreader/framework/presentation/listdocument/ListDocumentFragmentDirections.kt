/*
 * Builds NavDirections values for the five navigation actions that leave the document list screen.
 * Callers reach them only through the companion factory functions, because the constructor and
 * every action class are private. Each action pairs a fixed R.id action id with a new Bundle. The
 * four viewer actions share the keys "ID_DOCUMENT" (an Int) and "IS_OPEN_URI" (a Boolean that
 * defaults to false). The search action sends two strings instead.
 */
package ralretia.tech.documentreader.framework.presentation.listdocument

import android.os.Bundle
import androidx.navigation.NavDirections
import ralretia.tech.documentreader.R

/**
 * The private constructor means the class is never instantiated; it serves only to hold the
 * companion factories.
 */
class ListDocumentFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same id and flag are equal and have the same hashCode.
   */
  private data class ActionListDocumentFragmentToDocFragment(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_listDocumentFragment_to_docFragment

    /**
     * Builds a new Bundle on each call. ISOPENURI is always written, so when a caller omits it the
     * key still appears with the value false.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
      result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
      return result
    }
  }

  private data class ActionListDocumentFragmentToPreviewPdfFragment(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_listDocumentFragment_to_previewPdfFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
      result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
      return result
    }
  }

  private data class ActionListDocumentFragmentToExcelFragment(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_listDocumentFragment_to_excelFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
      result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
      return result
    }
  }

  private data class ActionListDocumentFragmentToPowerPointFragment(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_listDocumentFragment_to_powerPointFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
      result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
      return result
    }
  }

  /**
   * This action has no default values, so both strings must be supplied. Its keys "typeMedia" and
   * "NAME_LAST_SCREEN" must match the receiving side exactly.
   */
  private data class ActionListDocumentFragmentToSearchFragment(
    val typeMedia: String,
    val NAMELASTSCREEN: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_listDocumentFragment_to_searchFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("typeMedia", this.typeMedia)
      result.putString("NAME_LAST_SCREEN", this.NAMELASTSCREEN)
      return result
    }
  }

  companion object {
    /**
     * Each factory hides the private class behind the NavDirections interface. For example,
     * actionListDocumentFragmentToDocFragment(7) gives a Bundle with ID_DOCUMENT=7 and
     * IS_OPEN_URI=false.
     */
    fun actionListDocumentFragmentToDocFragment(IDDOCUMENT: Int, ISOPENURI: Boolean = false):
        NavDirections = ActionListDocumentFragmentToDocFragment(IDDOCUMENT, ISOPENURI)

    fun actionListDocumentFragmentToPreviewPdfFragment(IDDOCUMENT: Int, ISOPENURI: Boolean =
        false): NavDirections = ActionListDocumentFragmentToPreviewPdfFragment(IDDOCUMENT,
        ISOPENURI)

    fun actionListDocumentFragmentToExcelFragment(IDDOCUMENT: Int, ISOPENURI: Boolean = false):
        NavDirections = ActionListDocumentFragmentToExcelFragment(IDDOCUMENT, ISOPENURI)

    fun actionListDocumentFragmentToPowerPointFragment(IDDOCUMENT: Int, ISOPENURI: Boolean = false):
        NavDirections = ActionListDocumentFragmentToPowerPointFragment(IDDOCUMENT, ISOPENURI)

    /**
     * Both strings are passed through as given, with no check for emptiness.
     */
    fun actionListDocumentFragmentToSearchFragment(typeMedia: String, NAMELASTSCREEN: String):
        NavDirections = ActionListDocumentFragmentToSearchFragment(typeMedia, NAMELASTSCREEN)
  }
}
