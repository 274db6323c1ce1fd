/*
 * Deletes a cached document after looking it up by id, emitting Loading, then Success only if the
 * lookup found it.
 */
package ralretia.tech.documentreader.business.interactors

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.domain.Document

class DeleteDocument @Inject constructor(
    private val documentCacheDataSource: DocumentCacheDataSource
) {
    suspend fun deleteDocument(document: Document): Flow<DataState<Document>> = flow {
        emit(DataState.Loading())
        // A null lookup ends the flow silently, so collectors see Loading and never Success.
        val findDocument = documentCacheDataSource.getDocumentById(document.idDocument) ?: return@flow
        // The cached copy is the one removed, while Success carries the caller's argument.
        documentCacheDataSource.removeDocument(findDocument)
        emit(DataState.Success(document))
    }
}
