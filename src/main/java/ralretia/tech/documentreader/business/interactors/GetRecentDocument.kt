package ralretia.tech.documentreader.business.interactors

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.domain.Document

class GetRecentDocument @Inject constructor(
    private val documentCacheDataSource: DocumentCacheDataSource
) {
    /**
     * Recent documents are the opened ones (the screens stamp timeModified on open; a scanned
     * document starts at 0), most recently opened first.
     */
    suspend fun getRecentDocument(): Flow<DataState<List<Document>>> = flow {
        emit(DataState.Loading())
        // Filtering and sorting run in memory over the whole table; e.g. times 0, 50, 20 give 50
        // then 20.
        val documents = documentCacheDataSource.getAllDocument()
            .filter { it.timeModified > 0 }
            .sortedByDescending { it.timeModified }
        emit(DataState.Success(documents))
    }
}
