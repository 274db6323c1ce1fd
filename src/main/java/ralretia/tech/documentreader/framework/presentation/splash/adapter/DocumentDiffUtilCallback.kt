package ralretia.tech.documentreader.framework.presentation.splash.adapter

import androidx.recyclerview.widget.DiffUtil
import ralretia.tech.documentreader.business.domain.Document

/**
 * Rows are the same document when their ids match, and unchanged when all their fields match.
 */
class DocumentDiffUtilCallback : DiffUtil.ItemCallback<Document>() {
    /**
     * Matching ids let a row be kept and updated in place instead of removed and inserted.
     */
    override fun areItemsTheSame(oldItem: Document, newItem: Document) = oldItem.idDocument == newItem.idDocument

    /**
     * Uses Document's equals, so when both lists hold the same changed object the row is not
     * rebound.
     */
    override fun areContentsTheSame(oldItem: Document, newItem: Document) = oldItem == newItem
}
