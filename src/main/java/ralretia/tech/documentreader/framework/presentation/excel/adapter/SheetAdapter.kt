/*
 * Shows sheet names as a row of selectable tabs and reports each tap to the caller through onClick
 * with the sheet name and its index. The selection is held in currentItemPosition. Both
 * setSelectPosition and a tab tap change it, then notify the old and new rows so their colors and
 * widths redraw. Binding reads the current list at the holder's layoutPosition. A row can also be
 * refreshed with an InfoMessageChanged payload, which runs the same bind. setScreenWidth sets the
 * size that selected-tab widths come from, so it affects rows bound after it is called.
 */
package ralretia.tech.documentreader.framework.presentation.excel.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.ItemExcelSheetBinding
import ralretia.tech.documentreader.util.setPreventDoubleClick

class SheetAdapter(val onClick: (String, Int) -> Unit) :
    ListAdapter<String, RecyclerView.ViewHolder>(SheetDiffUtilCallback()) {
    /**
     * Index of the selected tab; because it starts at 0, the first sheet shows as selected before
     * any call.
     */
    private var currentItemPosition = 0
    /**
     * Base size for the selected tab's width bounds; it stays 40 until setScreenWidth replaces it.
     */
    private var itemHeight = 40
    fun setScreenWidth(width: Int) {
        // For example, a width of 1080 gives 120.
        itemHeight = width / 9
    }

    /**
     * The old position is notified too so that row redraws as unselected; if both positions are
     * equal, the same row is simply notified twice.
     */
    fun setSelectPosition(position: Int) {
        val previousPosition = currentItemPosition
        currentItemPosition = position
        notifyItemChanged(currentItemPosition)
        notifyItemChanged(previousPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemChildren(
            LayoutInflater.from(parent.context).inflate(R.layout.item_excel_sheet, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemChildren) {
            // The position argument is not used here; bind reads the holder's layoutPosition
            // instead.
            holder.bind(isUpdate = false)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Empty payloads fall back to the full bind. A non-empty list rebinds only when it holds
        // an InfoMessageChanged, and any other payload leaves the row as it was.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (payloads.any { it is InfoMessageChanged }) {
                (holder as ItemChildren).bind(true)
            }
        }
    }

    inner class ItemChildren(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemExcelSheetBinding.bind(itemView)
        fun bind(isUpdate: Boolean) {
            val pos = layoutPosition
            val item: String = currentList[pos]
            updateUi(item, pos)
            listener(item, pos)
        }

        private fun listener(item: String, pos: Int) {
            // The handler is set again on each bind and captures the item and position from that
            // bind.
            itemView.setPreventDoubleClick {
                val previousPosition = currentItemPosition
                currentItemPosition = pos
                notifyItemChanged(currentItemPosition)
                notifyItemChanged(previousPosition)
                // The caller is told only after the selection has changed and both rows have been
                // queued for redraw.
                onClick.invoke(item, pos)
            }
        }

        private fun updateUi(item: String, pos: Int) {
            binding.apply {
                this.tvSheetName.text = item
                val param = this.tvSheetName.layoutParams as ConstraintLayout.LayoutParams
                if (currentItemPosition == pos) {
                    this.tvSheetName.setBackgroundColor(
                        ContextCompat.getColor(
                            this.tvSheetName.context, R.color.exelSheetSelect
                        )
                    )
                    this.tvSheetName.setTextColor(
                        ContextCompat.getColor(
                            this.tvSheetName.context, R.color.white
                        )
                    )
                    param.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    // With itemHeight 120, the minimum is 270 and the maximum is (120 * 8 * 3) / 4
                    // = 720.
                    param.matchConstraintMinWidth =
                        (itemHeight * 2.25f).toInt()
                    param.matchConstraintMaxWidth = (itemHeight * 8 * 3) / 4
                    Log.d("zzz", "updateUi: ${itemHeight * 2.25f}  ${itemView.height}")
                } else {
                    this.tvSheetName.setBackgroundColor(
                        ContextCompat.getColor(
                            this.tvSheetName.context, R.color.exelSheetNonSelect
                        )
                    )
                    this.tvSheetName.setTextColor(
                        ContextCompat.getColor(
                            this.tvSheetName.context, R.color.black
                        )
                    )
                    // Zero means match constraints, so unselected tabs take their width from the
                    // layout's constraints, without the selected tab's bounds.
                    param.width = 0
                    param.matchConstraintMinWidth = 0
                    param.matchConstraintMaxWidth = 0
                }
                // The layout params were changed in place, so a new layout pass is requested for
                // them to take effect.
                this.tvSheetName.requestLayout()
            }
        }
    }


    /**
     * Marker used as a payload; onBindViewHolder checks only its type, not its contents.
     */
    class InfoMessageChanged
}
