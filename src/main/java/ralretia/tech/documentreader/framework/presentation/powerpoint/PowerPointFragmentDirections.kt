/*
 * Builds the navigation action from the splash screen to the PowerPoint screen. It packs the id
 * and flag under the same Bundle keys that PowerPointFragmentArgs.fromBundle reads, and the
 * private constructor leaves the companion factory as the only way to create it.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint

import android.os.Bundle
import androidx.navigation.NavDirections
import ralretia.tech.documentreader.R

class PowerPointFragmentDirections private constructor() {
  private data class ActionSplashFragmentToPowerPointFragment(
    val IDDOCUMENT: Int,
    val ISOPENURI: Boolean = false
  ) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
        result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
        return result
      }

    /**
     * This action id ties the arguments to one route in the navigation resources.
     */
    override fun getActionId(): Int =
      R.id.action_splashFragment_to_powerPointFragment
  }

  companion object {
    fun actionSplashFragmentToPowerPointFragment(idDocument: Int, isOpenUri: Boolean = false):
        NavDirections = ActionSplashFragmentToPowerPointFragment(idDocument, isOpenUri)
  }
}
