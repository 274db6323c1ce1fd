/*
 * Declares the Room table for folders, keyed by idFolder and holding a name.
 */
package ralretia.tech.documentreader.framework.datasource.cache.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = FolderEntity.TABLE_NAME)
data class FolderEntity (
    @PrimaryKey
    @ColumnInfo(name = ID_FOLDER)
    val idFolder: Int,

    @ColumnInfo(name = NAME)
    var name: String
) {
    companion object{
        const val TABLE_NAME = "FolderEntity"

        const val ID_FOLDER = "idFolder"
        const val NAME = "name"
    }
}
