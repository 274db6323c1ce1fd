/*
 * Builds navigation directions that pair a navigation action id with an argument bundle. Callers
 * can get them only through the companion factories, because the outer constructor and both
 * direction classes are private.
 */
package ralretia.tech.documentreader.framework.presentation.doc

import android.os.Bundle
import androidx.navigation.NavDirections
import ralretia.tech.documentreader.R

class DocFragmentDirections private constructor() {
  private data class ActionSplashFragmentToPowerPointFragment(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_splashFragment_to_powerPointFragment

    /**
     * Both keys are written on every call. With the default,
     * actionSplashFragmentToPowerPointFragment(5) yields ID_DOCUMENT=5 and IS_OPEN_URI=false.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
        result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
        return result
      }
  }

  private data class ActionSplashFragmentToListDocumentFragment(
    val TYPEDOCUMENT: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_splashFragment_to_listDocumentFragment

    /**
     * TYPEDOCUMENT is non-null, so the bundle always carries a TYPE_DOCUMENT string.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("TYPE_DOCUMENT", this.TYPEDOCUMENT)
        return result
      }
  }

  companion object {
    fun actionSplashFragmentToPowerPointFragment(IDDOCUMENT: Int, ISOPENURI: Boolean = false):
        NavDirections = ActionSplashFragmentToPowerPointFragment(IDDOCUMENT, ISOPENURI)

    fun actionSplashFragmentToListDocumentFragment(TYPEDOCUMENT: String): NavDirections =
        ActionSplashFragmentToListDocumentFragment(TYPEDOCUMENT)
  }
}
