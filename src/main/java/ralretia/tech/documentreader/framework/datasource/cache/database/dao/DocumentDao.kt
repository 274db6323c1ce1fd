/*
 * Room queries over the document table; AppModule passes this DAO to DocumentCacheImpl. Table and
 * column names come from DocumentEntity's constants, so renaming a column there changes every
 * query here at once. The four search queries share the same name match and differ only in whether
 * they also require a folder, a media type, or both.
 */
package ralretia.tech.documentreader.framework.datasource.cache.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ralretia.tech.documentreader.framework.datasource.cache.model.DocumentEntity

@Dao
interface DocumentDao {
    /**
     * Returns every row, in no set order.
     */
    @Query("SELECT * FROM ${DocumentEntity.TABLE_NAME}")
    suspend fun getDocument(): List<DocumentEntity>

    /**
     * Room binds the Boolean as 1 or 0 against the stored column.
     */
    @Query("SELECT * FROM ${DocumentEntity.TABLE_NAME} WHERE ${DocumentEntity.IS_FAVORITE} = :isFavorite")
    suspend fun getDocumentFavorite(isFavorite: Boolean): List<DocumentEntity>

    /**
     * Exact match on the whole media type string.
     */
    @Query("SELECT * FROM ${DocumentEntity.TABLE_NAME} WHERE ${DocumentEntity.TYPE_MEDIA} = :type")
    suspend fun getDocumentByType(type: String): List<DocumentEntity>

    @Query("SELECT * FROM ${DocumentEntity.TABLE_NAME} WHERE ${DocumentEntity.IS_NEW} = :isNew")
    suspend fun getDocumentIsNew(isNew: Boolean): List<DocumentEntity>

    @Query("SELECT * FROM ${DocumentEntity.TABLE_NAME} WHERE ${DocumentEntity.ID_FOLDER} = :idFolder")
    suspend fun getDocumentByIdFolder(idFolder: Int): List<DocumentEntity>

    /**
     * Gives null, not an exception, when no row has that id.
     */
    @Query("SELECT * FROM ${DocumentEntity.TABLE_NAME} WHERE ${DocumentEntity.ID_DOCUMENT} = :idDocument")
    suspend fun getDocumentById(idDocument: Int): DocumentEntity?

    @Update
    suspend fun updateDocument(documentEntity: DocumentEntity)

    /**
     * The default conflict strategy is ABORT, so inserting a primary key that is already stored
     * throws.
     */
    @Insert
    suspend fun addDocument(documentEntity: DocumentEntity)

    /**
     * Matches the row by primary key; a row that is not stored is ignored.
     */
    @Delete
    suspend fun removeDocument(documentEntity: DocumentEntity)

    // LIKE is case-insensitive for ASCII in SQLite; the text is bound, never spliced in.
    @Query("SELECT * FROM ${DocumentEntity.TABLE_NAME} WHERE ${DocumentEntity.NAME} LIKE '%' || :name || '%'")
    suspend fun searchDocumentAll(name: String): List<DocumentEntity>

    /**
     * Same name match as searchDocumentAll, limited to one folder. No ESCAPE is given, so a % or _
     * in name acts as a wildcard: rep matches Report and Prep, and a_b also matches aXb.
     */
    @Query("SELECT * FROM ${DocumentEntity.TABLE_NAME} WHERE ${DocumentEntity.NAME} LIKE '%' || :name || '%' AND ${DocumentEntity.ID_FOLDER} = :idFolder")
    suspend fun searchDocumentIdFolder(name: String, idFolder: Int): List<DocumentEntity>

    /**
     * Name match within one media type, in any folder.
     */
    @Query("SELECT * FROM ${DocumentEntity.TABLE_NAME} WHERE ${DocumentEntity.NAME} LIKE '%' || :name || '%' AND ${DocumentEntity.TYPE_MEDIA} = :typeMedia")
    suspend fun searchDocumentType(name: String, typeMedia: String): List<DocumentEntity>

    /**
     * Applies both filters at once, so each row returned meets all three conditions.
     */
    @Query("SELECT * FROM ${DocumentEntity.TABLE_NAME} WHERE ${DocumentEntity.NAME} LIKE '%' || :name || '%' AND ${DocumentEntity.ID_FOLDER} = :idFolder AND ${DocumentEntity.TYPE_MEDIA} = :typeMedia")
    suspend fun searchDocumentIdFolderAndType(name: String, idFolder: Int, typeMedia: String): List<DocumentEntity>
}
