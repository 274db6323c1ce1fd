/*
 * Binds sheet names to picker rows. positionSelected is fixed at construction, so showing a new
 * selection needs a new adapter or a full rebind.
 */
package ralretia.tech.documentreader.framework.presentation.adapter_dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ralretia.tech.documentreader.databinding.ItemSheetBinding
import ralretia.tech.documentreader.util.setPreventDoubleClick

/**
 * One row per sheet name, the one at positionSelected marked; a tap reports the row's position.
 */
class SelectedSheetAdapter(
    private val listItem: List<String>,
    private val positionSelected: Int,
    private val onClick: (Int) -> Unit,
) : RecyclerView.Adapter<SelectedSheetAdapter.ItemSheet>() {

    /**
     * Inflated detached; RecyclerView attaches the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSheet {
        return ItemSheet(ItemSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemSheet, position: Int) {
        holder.binding.tvTitle.text = listItem[position]
        holder.binding.ivSelected.visibility =
            if (position == positionSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setPreventDoubleClick {
            // The position is read when the tap happens, not when the row was bound. It is
            // NO_POSITION (-1) if the row is no longer bound to adapter data.
            onClick(holder.bindingAdapterPosition)
        }
    }

    /**
     * An empty list shows no rows, so no tap can be reported.
     */
    override fun getItemCount(): Int = listItem.size

    class ItemSheet(val binding: ItemSheetBinding) : RecyclerView.ViewHolder(binding.root)
}
