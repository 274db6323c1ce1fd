/*
 * Lists the cached documents for one folder id, emitting Loading and then Success with the
 * matching list when the flow is collected.
 */
package ralretia.tech.documentreader.business.interactors

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.domain.Document

class GetDocumentByFolder @Inject constructor(
    private val documentCacheDataSource: DocumentCacheDataSource
) {
    suspend fun getDocumentByFolder(idFolder: Int): Flow<DataState<List<Document>>> = flow {
        emit(DataState.Loading())
        // The folder id is passed through unchecked, so an id with no documents still yields
        // Success with the returned list.
        val documents = documentCacheDataSource.getDocumentByIdFolder(idFolder)
        emit(DataState.Success(documents))
    }
}
