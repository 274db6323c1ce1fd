/*
 * Adapts FolderDao to FolderCacheDataSource: each call maps a domain Folder to a FolderEntity
 * before handing it to the DAO, or maps entities the DAO returns back to Folder, so callers never
 * handle entities.
 */
package ralretia.tech.documentreader.framework.datasource.cache.implementation

import ralretia.tech.documentreader.business.data.cache.abstraction.FolderCacheDataSource
import ralretia.tech.documentreader.business.domain.Folder
import ralretia.tech.documentreader.framework.datasource.cache.database.dao.FolderDao
import ralretia.tech.documentreader.framework.datasource.cache.mappers.FolderEntityMapper

class FolderCacheImpl(
    private val folderDao: FolderDao,
    private val folderEntityMapper: FolderEntityMapper
) : FolderCacheDataSource {
    override suspend fun getAllFolder(): List<Folder> = folderEntityMapper.toDomainList(folderDao.getFolder())

    /**
     * As an expression body, it returns whatever the DAO update returns, and the same holds for
     * removeFolder.
     */
    override suspend fun updateFolder(folder: Folder) = folderDao.updateFolder(folderEntityMapper.fromDomain(folder))

    override suspend fun addFolder(folder: Folder) {
        folderDao.addFolder(
            folderEntityMapper.fromDomain(folder)
        )
    }

    override suspend fun removeFolder(folder: Folder) = folderDao.removeFolder(folderEntityMapper.fromDomain(folder))

    override suspend fun getFolderById(idFolder: Int): Folder? {
        // A null from the DAO skips the mapper and is returned as null.
        return folderDao.getFolderById(idFolder)?.let {
            folderEntityMapper.toDomain(it)
        }
    }
}
