/*
 * Builds navigation requests from the favorite screen to the search screen and to the Excel, Word,
 * PowerPoint and PDF targets. Each companion function returns a private data class that implements
 * NavDirections, pairing one action id with a Bundle of the arguments it was given. The Bundle
 * keys are fixed strings, mostly upper case and unlike the parameter names, so each destination
 * must read exactly these keys.
 */
package ralretia.tech.documentreader.framework.presentation.favorite

import android.os.Bundle
import androidx.navigation.NavDirections
import ralretia.tech.documentreader.R

/**
 * The private constructor means the class is only a holder for its companion functions and is
 * never instantiated.
 */
class FavoriteFragmentDirections private constructor() {

    companion object {
        fun actionFavoriteFragmentToSearchFragment(
            typeMedia: String, NAMELASTSCREEN: String
        ): NavDirections = ActionFavoriteFragmentToSearchFragment(typeMedia, NAMELASTSCREEN)

        /**
         * isOpenUri defaults to false in all four document factories, so a caller passing only an
         * id still puts false into the Bundle.
         */
        fun actionFavoriteFragmentToExcelFragment(
            idDocument: Int, isOpenUri: Boolean = false
        ): NavDirections = ActionFavoriteFragmentToExcelFragment(
            idDocument, isOpenUri
        )

        fun actionFavoriteFragmentToDocFragment(
            idDocument: Int, isOpenUri: Boolean = false
        ): NavDirections = ActionFavoriteFragmentToDocFragment(idDocument, isOpenUri)

        fun actionFavoriteFragmentToPowerPointFragment(
            idDocument: Int, isOpenUri: Boolean = false
        ): NavDirections = ActionFavoriteFragmentToPowerPointFragment(idDocument, isOpenUri)

        fun actionFavoriteFragmentToPreviewPdfFragment(
            idDocument: Int, isOpenUri: Boolean = false
        ): NavDirections = ActionFavoriteFragmentToPreviewPdfFragment(
            idDocument,
            isOpenUri
        )
    }

    /**
     * Because these are data classes, two requests with equal arguments compare as equal.
     */
    private data class ActionFavoriteFragmentToSearchFragment(
        val typeMedia: String, val NAMELASTSCREEN: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_favoriteFragment_to_searchFragment

        /**
         * A new Bundle is built on every call, so changing a returned Bundle does not affect later
         * calls.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("typeMedia", typeMedia)
            // The key is NAME_LAST_SCREEN even though the property is named NAMELASTSCREEN.
            result.putString("NAME_LAST_SCREEN", NAMELASTSCREEN)
            return result
        }
    }

    private data class ActionFavoriteFragmentToExcelFragment(
        val IDDOCUMENT: Int, val ISOPENURI: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_favoriteFragment_to_excelFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // All four document actions write ID_DOCUMENT and IS_OPEN_URI, so their Bundles look
            // the same and only the action id tells them apart.
            result.putInt("ID_DOCUMENT", IDDOCUMENT)
            result.putBoolean("IS_OPEN_URI", ISOPENURI)
            return result
        }
    }

    private data class ActionFavoriteFragmentToDocFragment(
        val IDDOCUMENT: Int, val ISOPENURI: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_favoriteFragment_to_docFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("ID_DOCUMENT", IDDOCUMENT)
            result.putBoolean("IS_OPEN_URI", ISOPENURI)
            return result
        }
    }

    private data class ActionFavoriteFragmentToPowerPointFragment(
        val IDDOCUMENT: Int, val ISOPENURI: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_favoriteFragment_to_powerPointFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("ID_DOCUMENT", IDDOCUMENT)
            result.putBoolean("IS_OPEN_URI", ISOPENURI)
            return result
        }
    }

    private data class ActionFavoriteFragmentToPreviewPdfFragment(
        val IDDOCUMENT: Int, val ISOPENURI: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_favoriteFragment_to_previewPdfFragment

        /**
         * This Bundle has the same layout as the other document actions; only the action id above
         * selects the PDF preview.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("ID_DOCUMENT", IDDOCUMENT)
            result.putBoolean("IS_OPEN_URI", ISOPENURI)
            return result
        }
    }
}
