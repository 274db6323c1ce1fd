/*
 * Reads documents of one media type from the cache and streams them as a flow that emits Loading,
 * then Success with the list.
 */
package ralretia.tech.documentreader.business.interactors

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.domain.Document

class GetDocumentByType @Inject constructor(private val documentCacheDataSource: DocumentCacheDataSource) {
    suspend fun getDocumentByType(mediaType: String): Flow<DataState<List<Document>>> = flow {
        emit(DataState.Loading())
        // An exception here ends the flow with no Success emitted, while an empty list still
        // arrives as Success.
        val result = documentCacheDataSource.getDocumentByType(mediaType)
        emit(DataState.Success(result))
    }

}
