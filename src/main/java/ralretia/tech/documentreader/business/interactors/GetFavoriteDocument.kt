/*
 * Reads either the favourite or the non-favourite documents from the cache and reports them as a
 * flow of Loading, then Success.
 */
package ralretia.tech.documentreader.business.interactors

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.domain.Document

class GetFavoriteDocument @Inject constructor(
    private val documentCacheDataSource: DocumentCacheDataSource
) {
    /**
     * The flow is cold, so nothing runs until it is collected. If the cache call throws, the flow
     * ends with that exception instead of emitting Failed.
     */
    suspend fun getFavoriteDocument(isFavorite: Boolean): Flow<DataState<List<Document>>> = flow {
        emit(DataState.Loading())
        val documents = documentCacheDataSource.getDocumentFavorite(isFavorite)
        emit(DataState.Success(documents))
    }
}
