/*
 * Builds the navigation directions that lead from the search screen to four document viewers: the
 * PDF preview, doc, presentation and spreadsheet screens. Each private data class pairs one fixed
 * action id with a Bundle holding the document id and the open-URI flag. Callers reach these
 * classes only through the companion factories, which return the plain NavDirections type, and a
 * NavController then reads getActionId and getArguments from the result.
 */
package ralretia.tech.documentreader.framework.presentation.search

import android.os.Bundle
import androidx.navigation.NavDirections
import ralretia.tech.documentreader.R

/**
 * The private constructor keeps this class from being created, so it only serves as a namespace
 * for the companion factories.
 */
class SearchFragmentDirections private constructor() {
  private data class ActionSearchFragmentToPreviewPdfFragment(
    public val IDDOCUMENT: Int,
    public val ISOPENURI: Boolean = false,
  ) : NavDirections {
    /**
     * The id comes from the generated R class, so renaming the action in the navigation graph
     * changes this constant.
     */
    public override fun getActionId(): Int =
      R.id.action_searchFragment_to_previewPdfFragment

    /**
     * A fresh Bundle is built on every call, so a receiver that changes it cannot alter these
     * directions.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
        // The flag is always written, so a destination gets false rather than a missing key when a
        // caller leaves it out.
        result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
        return result
      }
  }

  private data class ActionSearchFragmentToDocFragment(
    public val IDDOCUMENT: Int,
    public val ISOPENURI: Boolean = false,
  ) : NavDirections {
    public override fun getActionId(): Int =
      R.id.action_searchFragment_to_docFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
        result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
        return result
      }
  }

  private data class ActionSearchFragmentToPowerPointFragment(
    public val IDDOCUMENT: Int,
    public val ISOPENURI: Boolean = false,
  ) : NavDirections {
    public override fun getActionId(): Int =
      R.id.action_searchFragment_to_powerPointFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
        result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
        return result
      }
  }

  private data class ActionSearchFragmentToExcelFragment(
    public val IDDOCUMENT: Int,
    public val ISOPENURI: Boolean = false,
  ) : NavDirections {
    public override fun getActionId(): Int =
      R.id.action_searchFragment_to_excelFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
        result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
        return result
      }
  }

  /**
   * Each factory only forwards both arguments, so every target receives the same keys, ID_DOCUMENT
   * and IS_OPEN_URI.
   */
  public companion object {
    public fun actionSearchFragmentToPreviewPdfFragment(idDocument: Int, isOpenUri: Boolean =
        false): NavDirections = ActionSearchFragmentToPreviewPdfFragment(idDocument, isOpenUri)

    public fun actionSearchFragmentToDocFragment(idDocument: Int, isOpenUri: Boolean = false):
        NavDirections = ActionSearchFragmentToDocFragment(idDocument, isOpenUri)

    public fun actionSearchFragmentToPowerPointFragment(idDocument: Int, isOpenUri: Boolean =
        false): NavDirections = ActionSearchFragmentToPowerPointFragment(idDocument, isOpenUri)

    public fun actionSearchFragmentToExcelFragment(idDocument: Int, isOpenUri: Boolean = false):
        NavDirections = ActionSearchFragmentToExcelFragment(idDocument, isOpenUri)
  }
}
