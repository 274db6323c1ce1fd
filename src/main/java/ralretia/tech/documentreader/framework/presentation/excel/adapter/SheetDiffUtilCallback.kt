/*
 * Diffs a RecyclerView list of plain strings: two rows are the same item, and unchanged, only when
 * their strings are equal.
 */
package ralretia.tech.documentreader.framework.presentation.excel.adapter

import androidx.recyclerview.widget.DiffUtil

class SheetDiffUtilCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}
