/*
 * Writes a changed document to the cache and reports it back as a flow of Loading, then Success.
 */
package ralretia.tech.documentreader.business.interactors

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.domain.Document

class UpdateDocument @Inject constructor(
    private val documentCacheDataSource: DocumentCacheDataSource
) {
    suspend fun updateDocument(document: Document): Flow<DataState<Document>> = flow {
        emit(DataState.Loading())
        documentCacheDataSource.updateDocument(document)
        // Success carries the same object that was passed in. It is emitted only after the write
        // has returned.
        emit(DataState.Success(document))
    }
}
