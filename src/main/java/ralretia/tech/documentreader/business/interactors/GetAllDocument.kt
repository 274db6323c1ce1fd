/*
 * Reads every cached document inside a cold flow that emits Loading, then one Success holding the
 * full list; the cache is queried only when the flow is collected.
 */
package ralretia.tech.documentreader.business.interactors

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.domain.Document

class GetAllDocument @Inject constructor(
    private val documentCacheDataSource: DocumentCacheDataSource
) {
    suspend fun getAllDocument(): Flow<DataState<List<Document>>> = flow {
        emit(DataState.Loading())
        // Whatever list the data source returns, an empty one included, becomes the Success
        // payload unchanged.
        val documents = documentCacheDataSource.getAllDocument()
        emit(DataState.Success(documents))
    }
}
