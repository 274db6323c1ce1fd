/*
 * Binds a fixed list of folders to picker rows. The list is taken once and never changed here, so
 * bound positions stay valid, and each row captures its own folder for the tap.
 */
package ralretia.tech.documentreader.framework.presentation.adapter_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ralretia.tech.documentreader.business.domain.Folder
import ralretia.tech.documentreader.databinding.ItemFolderBinding
import ralretia.tech.documentreader.util.setPreventDoubleClick

/**
 * One row per folder, showing its name; a tap reports the folder's name and id.
 */
class SelectedFolderAdapter(
    private val listItem: List<Folder>,
    private val onClick: (String, Int) -> Unit,
) : RecyclerView.Adapter<SelectedFolderAdapter.ItemFolder>() {

    /**
     * Inflated without attaching; RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemFolder {
        return ItemFolder(ItemFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The folder is read at bind time and kept in the click lambda, so the tap reports exactly the
     * row that was shown.
     */
    override fun onBindViewHolder(holder: ItemFolder, position: Int) {
        val folder = listItem[position]
        holder.binding.tvTitle.text = folder.name
        holder.itemView.setPreventDoubleClick {
            onClick(folder.name, folder.idFolder)
        }
    }

    /**
     * A row count of zero gives an empty picker with nothing to tap.
     */
    override fun getItemCount(): Int = listItem.size

    class ItemFolder(val binding: ItemFolderBinding) : RecyclerView.ViewHolder(binding.root)
}
