/*
 * Shows slide thumbnails in a RecyclerView and highlights the row whose id matches itemSelect.
 * Each bind reattaches the row's click listener and refreshes the highlight. Binds with no
 * payload, or with an InfoMessageChanged payload, also fetch the row's bitmap through getBitmap on
 * the IO dispatcher and hand it to Glide on the main thread. An UpdateSelect payload only
 * refreshes the highlight. Clicks are throttled to one per 500 ms; each accepted click records the
 * old and new selection before calling onSelect.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.ItemShowPointBinding

class PowerPointAdapter(
    val onSelect: () -> Unit,
    var getBitmap: (pagePosition: Int) -> Bitmap?,
) :
    ListAdapter<PowerThumb, RecyclerView.ViewHolder>(PowerDiffUtilCallback()) {
    /**
     * Starts at construction time, so clicks within the first 500 ms after the adapter is created
     * are ignored.
     */
    var timeCheck = System.currentTimeMillis()
    /**
     * Holds a slide id compared with PowerThumb.id, not a list position.
     */
    var itemSelect = 0
    /**
     * Holds the selection from before the latest accepted click; only the click listener updates
     * it.
     */
    var itemSelectLast = itemSelect


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_show_point, parent, false)
        return ItemView(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemView)?.bind(IMAGE)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the base class calls the two-argument overload, so a full bind with an
        // image load runs.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(
                holder,
                position,
                payloads
            )
        } else {
            // If both marker types are present, bind runs twice: first with IMAGE, then with
            // SELECT.
            if (payloads.any { it is InfoMessageChanged }) {
                (holder as ItemView).bind(IMAGE)
            }

            if (payloads.any { it is UpdateSelect }) {
                (holder as ItemView).bind(SELECT)
            }

        }

    }

    inner class ItemView(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemShowPointBinding.bind(itemView)
        fun bind(updateKind: String) {
            // The row's item is looked up in currentList by layoutPosition; the position argument
            // is not used.
            val pos = layoutPosition
            val item = currentList.get(pos)
            // The listener is re-set on every bind, so a recycled row's click reports its current
            // item.
            listener(item)
            updateUi(item)
            when (updateKind) {
                IMAGE -> {
                    updateUiImage(item)
                }

                SELECT -> {
                }
            }
        }

        private fun updateUiImage(item: PowerThumb) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    var bitmap: Bitmap? = getBitmap(item.id)
                    // one retry when the first load returned nothing
                    if (bitmap == null) {
                        bitmap = getBitmap(item.id)
                    }
                    // Glide must be called on the main thread, so only the bitmap fetch stays on
                    // IO.
                    // A row rebound to another slide meanwhile keeps that slide's image.
                    withContext(Dispatchers.Main) {
                        if (bitmap != null && currentList.getOrNull(layoutPosition)?.id == item.id) {
                            try {
                                Glide.with(itemView.context).load(bitmap).into(binding.imvThumb)
                            } catch (e: Exception) {
                            }
                        }

                    }
                } catch (e: Exception) {
                }
            }

        }

        private fun listener(item: PowerThumb) {
            itemView.setOnClickListener {
                // Example: with timeCheck at 600 and a click at 1000, the 400 ms gap is rejected
                // and timeCheck stays 600, so a click at 1200 is accepted.
                if (System.currentTimeMillis() - timeCheck > 500) {
                    timeCheck = System.currentTimeMillis()
                    itemSelectLast = itemSelect
                    itemSelect = item.id
                    onSelect.invoke()
                }
            }
        }

        private fun updateUi(item: PowerThumb) {
            binding.apply {
                if (itemSelect == item.id) {
                    clThumbSelect.visibility = View.VISIBLE
                } else {
                    clThumbSelect.visibility = View.GONE
                }
            }
        }


    }

    /**
     * Only the type of a payload is checked with is, so any instance counts.
     */
    class InfoMessageChanged()
    class UpdateSelect

    companion object {
        const val IMAGE = "image"
        const val SELECT = "select"
        var check = true

    }
}
