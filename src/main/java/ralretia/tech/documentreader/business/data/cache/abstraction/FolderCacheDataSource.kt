/*
 * Contract for the folder store, covering listing, lookup, add, update and remove. getFolderById
 * gives null for an unknown id.
 */
package ralretia.tech.documentreader.business.data.cache.abstraction

import ralretia.tech.documentreader.business.domain.Folder

interface FolderCacheDataSource {
    suspend fun getAllFolder(): List<Folder>

    suspend fun updateFolder(folder: Folder)

    suspend fun addFolder(folder: Folder)

    suspend fun removeFolder(folder: Folder)

    suspend fun getFolderById(idFolder: Int): Folder?
}
