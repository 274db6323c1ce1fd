/*
 * Adds one document to the cache inside a cold flow, emitting Loading first and then Success with
 * the passed document once the insert returns.
 */
package ralretia.tech.documentreader.business.interactors

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.domain.Document

class AddDocument @Inject constructor(
    private val documentCacheDataSource: DocumentCacheDataSource
) {
    suspend fun addDocument(document: Document): Flow<DataState<Document>> = flow {
        emit(DataState.Loading())
        // Should this insert throw, Success is skipped and the exception reaches the collector.
        documentCacheDataSource.addDocument(document)
        emit(DataState.Success(document))
    }
}
