/*
 * Reads all cached folders in a cold flow that emits Loading and then a single Success with the
 * list.
 */
package ralretia.tech.documentreader.business.interactors

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.data.cache.abstraction.FolderCacheDataSource
import ralretia.tech.documentreader.business.domain.Folder

class GetAllFolder @Inject constructor(
    private val folderCacheDataSource: FolderCacheDataSource
) {
    suspend fun getAllFolder(): Flow<DataState<List<Folder>>> = flow {
        emit(DataState.Loading())
        // An exception here ends the flow before Success is emitted.
        val folders = folderCacheDataSource.getAllFolder()
        emit(DataState.Success(folders))
    }
}
