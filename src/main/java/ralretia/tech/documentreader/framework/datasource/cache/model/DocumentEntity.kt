/*
 * Defines the Room table row for one stored document. Each row holds its folder id, name, three
 * location strings, two media-type strings, new and favorite flags, page count, size and creation
 * and modification timestamps. Every column name comes from the constants in the companion object.
 */
package ralretia.tech.documentreader.framework.datasource.cache.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates the key when a row with idDocument 0 is inserted, so new rows can be built with
 * 0. No foreign key is declared, so idFolder is never checked against FolderEntity.
 */
@Entity(tableName = DocumentEntity.TABLE_NAME)
data class DocumentEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID_DOCUMENT)
    val idDocument: Int,

    @ColumnInfo(name = ID_FOLDER)
    val idFolder: Int,

    @ColumnInfo(name = NAME)
    var name: String,

    @ColumnInfo(name = URI)
    var uri: String,

    @ColumnInfo(name = PATH)
    var path: String,

    @ColumnInfo(name = PATH_FOLDER)
    var pathFolder: String,

    @ColumnInfo(name = TYPE_MEDIA)
    var typeMedia: String,

    @ColumnInfo(name = TYPE_MEDIA_DETAIL)
    var typeMediaDetail: String,

    @ColumnInfo(name = IS_NEW)
    var isNew: Boolean = false,

    @ColumnInfo(name = IS_FAVORITE)
    var isFavorite: Boolean = false,

    @ColumnInfo(name = NUMBER_PAGE)
    var numberPage: Int = 0,

    @ColumnInfo(name = SIZE)
    var size: Float = 0f,

    @ColumnInfo(name = TIME_CREATED)
    var timeCreated: Long,

    @ColumnInfo(name = TIME_MODIFIED)
    var timeModified: Long
) {
    /**
     * Each constant is the exact SQL column name. Renaming one changes the schema, which Room only
     * accepts with a database version bump and migration.
     */
    companion object {
        const val TABLE_NAME = "DocumentEntity"

        const val ID_DOCUMENT = "idDocument"
        const val ID_FOLDER = "idFolder"
        const val NAME = "name"
        const val URI = "uri"
        const val PATH = "path"
        const val PATH_FOLDER = "pathFolder"
        const val TYPE_MEDIA = "typeMedia"
        const val TYPE_MEDIA_DETAIL = "typeMediaDetail"
        const val IS_NEW = "isNew"
        const val IS_FAVORITE = "isFavorite"
        const val NUMBER_PAGE = "numberPage"
        const val SIZE = "size"
        const val TIME_CREATED = "timeCreated"
        const val TIME_MODIFIED = "timeModified"
    }
}
