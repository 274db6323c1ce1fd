/*
 * Shows Document rows in a RecyclerView, diffs list updates with DocumentDiffUtilCallback, and
 * passes favorite, option and row taps to the three lambdas given by the owner. A selection mode
 * is kept in companion state shared by every adapter. In that mode each row shows a check icon,
 * and a row tap adds or removes its document in hashMapSelect, keyed by idDocument. listSelect
 * copies the selected documents out. Each bind reads the item at the holder's layoutPosition from
 * currentList, redraws the row and sets fresh click listeners. The check icon's visibility changes
 * only when a row is rebound, so toggling longClick alone does not redraw anything.
 */
package ralretia.tech.documentreader.framework.presentation.splash.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.databinding.ItemDocumentBinding
import ralretia.tech.documentreader.util.setPreventDoubleClick

class DocumentAdapter(
    val onFavoriteClick: (Document) -> Unit,
    val onOptionClick: (Document) -> Unit,
    val onClick: (Document) -> Unit
) : ListAdapter<Document, RecyclerView.ViewHolder>(DocumentDiffUtilCallback()) {

    /**
     * These live in the companion, so every DocumentAdapter instance shares the same hashMapSelect
     * and isLongClick.
     */
    companion object {
        val hashMapSelect = HashMap<Int, Document>()
        var isLongClick = false
    }

    /**
     * Reads and writes through this property reach the companion map, so they affect every adapter
     * instance.
     */
    val hashMapSelect get() = Companion.hashMapSelect
    /**
     * This only reads and writes the companion flag. Visible rows keep their old check icon until
     * they are bound again.
     */
    var longClick: Boolean
        get() = isLongClick
        set(value) {
            isLongClick = value
        }

    /**
     * Returns a snapshot in HashMap iteration order, not in list order.
     */
    fun listSelect(): List<Document> = hashMapSelect.values.toList()

    /**
     * Marker payload: a partial notify that carries it makes the row run bind again.
     */
    class InfoMessageChanged

    /**
     * Every row uses item_document, so the adapter has a single view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemChildren(
            LayoutInflater.from(parent.context).inflate(R.layout.item_document, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemChildren) {
            holder.bind(false)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when {
            // With no payloads, the base implementation calls the two-argument onBindViewHolder,
            // which does a full bind.
            payloads.isEmpty() -> super.onBindViewHolder(holder, position, payloads)
            // The holder is cast directly. Payloads that hold no InfoMessageChanged leave the row
            // unchanged.
            payloads.any { it is InfoMessageChanged } -> (holder as ItemChildren).bind(true)
        }
    }

    inner class ItemChildren(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemDocumentBinding.bind(itemView)

        fun bind(isUpdate: Boolean) {
            // The item comes from currentList at layoutPosition; the position argument is not
            // used.
            val item = currentList[layoutPosition]
            updateUi(item)
            listener(item)
        }

        /**
         * The lambdas capture item, so they are set again on every bind. This lets a recycled view
         * act on its new document.
         */
        private fun listener(item: Document) {
            binding.apply {
                imvFavorite.setPreventDoubleClick {
                    // Flips the flag on the Document held in currentList and swaps the icon at
                    // once, without a rebind, before the owner is told.
                    item.isFavorite = !item.isFavorite
                    if (item.isFavorite) {
                        imvFavorite.setImageResource(R.drawable.ic_favourite_star)
                    } else {
                        imvFavorite.setImageResource(R.drawable.ic_add_to_favourite)
                    }
                    onFavoriteClick(item) //thực hiện điều lệnh khi event được gọi
                }

                imvOption.setPreventDoubleClick {
                    onOptionClick(item) //thực hiện điều lện khi event được gọi
                }

                itemView.setPreventDoubleClick {
                    // While selecting, a tap ticks or unticks the row before the screen hears it
                    if (isLongClick) {
                        // remove returns null when the id was not selected, and then the document
                        // is added. For example, the first tap on id 7 adds it and the next tap
                        // removes it.
                        if (hashMapSelect.remove(item.idDocument) == null) hashMapSelect[item.idDocument] = item
                        imvCheck.isSelected = hashMapSelect.containsKey(item.idDocument)
                    }
                    onClick(item)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun updateUi(item: Document) {
            binding.apply {
                // Values other than these four set no icon here, so the view keeps whatever image
                // it already had.
                when (item.typeMedia) {
                    "pdf" -> {
                        imvType.setImageResource(R.drawable.ic_pdf)
                    }
                    "word" -> {
                        imvType.setImageResource(R.drawable.ic_word)
                    }
                    "excel" -> {
                        imvType.setImageResource(R.drawable.ic_excel)
                    }
                    "powerpoint" -> {
                        imvType.setImageResource(R.drawable.ic_powerpoint)
                    }
                }
                if (item.isFavorite) {
                    imvFavorite.setImageResource(R.drawable.ic_favourite_star)
                } else {
                    imvFavorite.setImageResource(R.drawable.ic_add_to_favourite)
                }

                // The check icon appears only in selection mode. Its selected state is read from
                // the map, so recycled rows show the right tick.
                imvCheck.visibility = if (isLongClick) View.VISIBLE else View.GONE
                imvCheck.isSelected = hashMapSelect.containsKey(item.idDocument)
                tvNamFile.text = item.name
                // size is printed as stored, with " MB" appended; no unit conversion happens here.
                tvSize.text = "${item.size} MB"
            }
        }
    }
}
