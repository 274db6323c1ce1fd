/*
 * Builds the navigation requests that leave the home screen, each pairing an action id from R.id
 * with the arguments that destination reads. Each action that carries data has a private data
 * class implementing NavDirections, which packs its properties into a fresh Bundle under fixed
 * string keys. Callers only get these through the companion factories, which return the plain
 * NavDirections type. The keys written here must match the argument names the destination reads,
 * or the value arrives missing.
 */
package ralretia.tech.documentreader.framework.presentation.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ralretia.tech.documentreader.R

class HomeFragmentDirections private constructor() {
  /**
   * The property TYPEDOCUMENT is stored under the key "TYPE_DOCUMENT", so the property name and
   * the Bundle key differ. As a data class, two requests with the same string compare equal.
   */
  private data class ActionHomeFragmentToListDocumentFragment(
    val TYPEDOCUMENT: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_listDocumentFragment

    /**
     * A new Bundle is built on every call, so changing a returned Bundle never affects later
     * navigations.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("TYPE_DOCUMENT", this.TYPEDOCUMENT)
      return result
    }
  }

  /**
   * This class and the Doc, Excel and PreviewPdf classes below share the same shape and the keys
   * "ID_DOCUMENT" and "IS_OPEN_URI". They differ only in the action id. ISOPENURI defaults to
   * false, so a caller that passes just an id still writes false to the Bundle.
   */
  private data class ActionHomeFragmentToPowerPointFragment(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_powerPointFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
      result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
      return result
    }
  }

  private data class ActionHomeFragmentToDocFragment(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_docFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
      result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
      return result
    }
  }

  private data class ActionHomeFragmentToExcelFragment(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_excelFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
      result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
      return result
    }
  }

  private data class ActionHomeFragmentToPreviewPdfFragment(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_previewPdfFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
      result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
      return result
    }
  }

  /**
   * Unlike the other keys, "typeMedia" keeps the camel-case property name, while NAMELASTSCREEN is
   * written under "NAME_LAST_SCREEN".
   */
  private data class ActionHomeFragmentToSearchFragment(
    val typeMedia: String,
    val NAMELASTSCREEN: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_searchFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("typeMedia", this.typeMedia)
      result.putString("NAME_LAST_SCREEN", this.NAMELASTSCREEN)
      return result
    }
  }

  /**
   * The factories take camel-case parameters such as idDocument and pass them by position into the
   * upper-case properties. The default of false for isOpenUri is repeated here.
   */
  companion object {
    fun actionHomeFragmentToListDocumentFragment(TYPEDOCUMENT: String): NavDirections =
        ActionHomeFragmentToListDocumentFragment(TYPEDOCUMENT)

    fun actionHomeFragmentToPowerPointFragment(idDocument: Int, isOpenUri: Boolean = false):
        NavDirections = ActionHomeFragmentToPowerPointFragment(idDocument, isOpenUri)

    fun actionHomeFragmentToDocFragment(idDocument: Int, isOpenUri: Boolean = false):
        NavDirections = ActionHomeFragmentToDocFragment(idDocument, isOpenUri)

    fun actionHomeFragmentToExcelFragment(idDocument: Int, isOpenUri: Boolean = false):
        NavDirections = ActionHomeFragmentToExcelFragment(idDocument, isOpenUri)

    fun actionHomeFragmentToPreviewPdfFragment(idDocument: Int, isOpenUri: Boolean = false):
        NavDirections = ActionHomeFragmentToPreviewPdfFragment(idDocument, isOpenUri)

    fun actionHomeFragmentToSearchFragment(typeMedia: String, NAMELASTSCREEN: String):
        NavDirections = ActionHomeFragmentToSearchFragment(typeMedia, NAMELASTSCREEN)

    /**
     * These three actions carry no arguments, so they use ActionOnlyNavDirections with just the
     * action id.
     */
    fun actionHomeFragmentToFavoriteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_favoriteFragment)

    fun actionHomeFragmentToSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment)

    fun actionHomeFragmentToIapDocFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_iapDocFragment)
  }
}
