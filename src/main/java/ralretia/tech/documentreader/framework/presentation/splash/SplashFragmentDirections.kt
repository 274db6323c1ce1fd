/*
 * Builds the navigation requests for the three actions that leave the splash screen. The
 * companion's factory methods return them as plain NavDirections, which keeps the argument classes
 * private. When the navigation component asks for an action's arguments, they are packed into a
 * Bundle.
 */
package ralretia.tech.documentreader.framework.presentation.splash

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ralretia.tech.documentreader.R

/**
 * The private constructor means the outer class is never instantiated; callers use only the
 * companion factories.
 */
class SplashFragmentDirections private constructor() {
  private data class ActionSplashFragmentToDocFragment(
    public val IDDOCUMENT: Int,
    public val ISOPENURI: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_splashFragment_to_docFragment

    /**
     * A new Bundle is built on each call, and IS_OPEN_URI is always written, so with the default
     * value the destination receives false rather than a missing key.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
        result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
        return result
      }
  }

  /**
   * Uses the same two argument keys as the doc action; only the action id differs.
   */
  private data class ActionSplashFragmentToExcelFragment(
    public val IDDOCUMENT: Int,
    public val ISOPENURI: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_splashFragment_to_excelFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("ID_DOCUMENT", this.IDDOCUMENT)
        result.putBoolean("IS_OPEN_URI", this.ISOPENURI)
        return result
      }
  }

  public companion object {
    public fun actionSplashFragmentToDocFragment(IDDOCUMENT: Int, ISOPENURI: Boolean = false):
        NavDirections = ActionSplashFragmentToDocFragment(IDDOCUMENT, ISOPENURI)

    /**
     * The home action carries no arguments, so ActionOnlyNavDirections needs only the action id.
     */
    public fun actionSplashFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)

    public fun actionSplashFragmentToExcelFragment(IDDOCUMENT: Int, ISOPENURI: Boolean = false):
        NavDirections = ActionSplashFragmentToExcelFragment(IDDOCUMENT, ISOPENURI)
  }
}
