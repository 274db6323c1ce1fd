/*
 * Looks up one cached document by id in a cold flow that emits Loading, then Success only when a
 * document is found.
 */
package ralretia.tech.documentreader.business.interactors

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.domain.Document

class GetDocumentByID @Inject constructor(
    private val documentCacheDataSource: DocumentCacheDataSource
) {
    suspend fun getDocumentByID(id: Int): Flow<DataState<Document>> = flow {
        emit(DataState.Loading())
        // A null result emits nothing further, so for a missing id Loading is the last state
        // collectors see.
        documentCacheDataSource.getDocumentById(id)?.let {
            emit(
                DataState.Success(it)
            )
        }
    }
}
