/*
 * Contract for the document store that the interactors call. Every method suspends, so callers run
 * these queries inside coroutines.
 */
package ralretia.tech.documentreader.business.data.cache.abstraction

import ralretia.tech.documentreader.business.domain.Document

interface DocumentCacheDataSource {
    suspend fun getAllDocument(): List<Document>

    suspend fun getDocumentFavorite(isFavorite: Boolean): List<Document>

    suspend fun getDocumentByType(type: String): List<Document>

    suspend fun getDocumentIsNew(isNew: Boolean): List<Document>

    suspend fun getDocumentByIdFolder(idFolder: Int): List<Document>

    /**
     * Gives null, not an error, when no document has that id.
     */
    suspend fun getDocumentById(idDocument: Int): Document?

    suspend fun updateDocument(document: Document)

    suspend fun addDocument(document: Document)

    suspend fun removeDocument(document: Document)

    suspend fun searchDocument(name: String, idFolder: Int, typeMedia: String): List<Document>
}
