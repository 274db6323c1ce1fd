/*
 * Room access to the folder table; AppModule passes this DAO to FolderCacheImpl.
 */
package ralretia.tech.documentreader.framework.datasource.cache.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ralretia.tech.documentreader.framework.datasource.cache.model.FolderEntity

@Dao
interface FolderDao {
    /**
     * Returns all folders, in no set order.
     */
    @Query("SELECT * FROM ${FolderEntity.TABLE_NAME}")
    suspend fun getFolder(): List<FolderEntity>

    /**
     * Updates the row whose primary key matches; an unknown id changes nothing.
     */
    @Update
    suspend fun updateFolder(folderEntity: FolderEntity)

    /**
     * ABORT on a duplicate id, so this insert throws.
     */
    @Insert
    suspend fun addFolder(folderEntity: FolderEntity)

    /**
     * Deletes by primary key.
     */
    @Delete
    suspend fun removeFolder(folderEntity: FolderEntity)

    // Looks up one folder by its id.
    @Query("SELECT * FROM ${FolderEntity.TABLE_NAME} WHERE ${FolderEntity.ID_FOLDER} = :idFolder")
    suspend fun getFolderById(idFolder: Int): FolderEntity?
}
