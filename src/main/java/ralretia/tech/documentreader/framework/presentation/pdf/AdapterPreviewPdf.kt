/*
 * Shows a PDF's pages as a RecyclerView list of numbered thumbnails, rendering each page with
 * Pdfium on an IO coroutine and then loading the bitmap into the item's image view through Glide
 * on the main thread. The PdfiumCore, file descriptor and document are created in the constructor
 * and shared by every render, and they are closed only when the attached view's lifecycle scope
 * completes. onAttachedToRecyclerView must run before any bind, because rendering launches in that
 * scope. Tapping an item reports its zero-based page index through onClick.
 */
package ralretia.tech.documentreader.framework.presentation.pdf

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.databinding.ItemPdfBinding

class AdapterPreviewPdf(
    context: Context,
    private val countPage: Int,
    private val uri: Uri,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<AdapterPreviewPdf.ViewHolder>() {
    private val pdfiumCore = PdfiumCore(context)
    private val fd = context.contentResolver.openFileDescriptor(uri, "r")
    private val pdfDocument: PdfDocument = pdfiumCore.newDocument(fd)

    /** The screen view's scope: leaving the screen cancels the renders, then the document closes. */
    private lateinit var scope: CoroutineScope

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The !! throws if the RecyclerView has no view-tree lifecycle owner when it is attached.
        scope = recyclerView.findViewTreeLifecycleOwner()!!.lifecycleScope
        // The close runs when the scope's job completes, so it does not run while the scope is
        // still active.
        scope.coroutineContext.job.invokeOnCompletion {
            pdfiumCore.closeDocument(pdfDocument)
            fd?.close()
        }
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same page.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemPdfBinding.bind(itemView)
        fun bind(position: Int) {
            // Labels are one-based, so position 0 shows "1".
            binding.tvPage.text = (position + 1).toString()
            generateImageFromPdf(itemView.context, position, binding.ivPdf)
            // The callback receives the zero-based position, not the label.
            itemView.setOnClickListener { onClick(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_pdf, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return countPage
    }

    fun generateImageFromPdf(context: Context, pageNumber: Int, imageView: ImageView) {
        // The white drawable stays in place until the render finishes, and it also stays if the
        // render fails.
        imageView.setImageResource(R.drawable.bg_white)
        // Render the page off the main thread, then hand the bitmap to Glide on the main thread
        scope.launch(Dispatchers.IO) {
            // Any exception from opening, measuring, rendering or loading is swallowed silently.
            try {
                // The page must be opened before its size is queried or it is rendered.
                pdfiumCore.openPage(pdfDocument, pageNumber)
                val width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNumber)
                val height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNumber)
                // The bitmap uses one pixel per point, so a US Letter page of 612 by 792 points
                // gives a 612×792 bitmap.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                pdfiumCore.renderPageBitmap(
                    pdfDocument, bitmap, pageNumber, 0, 0, width, height
                )
                withContext(Dispatchers.Main) {
                    Glide.with(context).load(bitmap).placeholder(R.drawable.bg_white)
                        .into(imageView)
                }
            } catch (e: Exception) {
            }
        }
    }
}
