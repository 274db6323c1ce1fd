/*
 * Diffs PowerThumb rows: two rows are the same item when their ids match, and a row is redrawn
 * when equals reports a difference.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint.adapter

import androidx.recyclerview.widget.DiffUtil

class PowerDiffUtilCallback : DiffUtil.ItemCallback<PowerThumb>() {
    override fun areItemsTheSame(oldItem: PowerThumb, newItem: PowerThumb) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PowerThumb, newItem: PowerThumb) = oldItem == newItem
}
