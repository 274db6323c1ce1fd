/*
 * Routes popup menu item clicks to caller-supplied callbacks, choosing the callback by the clicked
 * item's id.
 */
package ralretia.tech.documentreader.util

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import ralretia.tech.documentreader.R

internal class PopupDetailMenuClick(
    private val onClickDetail: () -> Unit,
    private val isFavorite: Boolean,
    private val onClickRemoveFavorite: () -> Unit,
    private val onClickAddFavorite: () -> Unit,
    private val onClickShare: () -> Unit
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // isFavorite is fixed at construction, so remove or add is chosen by the state at the
            // time the listener was built.
            R.id.menuAddFavourite -> {
                if (isFavorite) {
                    onClickRemoveFavorite()
                } else {
                    onClickAddFavorite()
                }
            }

            R.id.menuDetail -> {
                onClickDetail()
            }

            R.id.menuShare -> {
                onClickShare()
            }

            else -> {}
        }
        // Returns true for every item, unknown ids included, so the click always counts as
        // handled.
        return true
    }
}
