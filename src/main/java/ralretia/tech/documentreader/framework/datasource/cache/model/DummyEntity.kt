package ralretia.tech.documentreader.framework.datasource.cache.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DummyEntity.TABLE_NAME)
data class DummyEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    val id: Int,
    @ColumnInfo(name = NAME)
    val name: String,
    @ColumnInfo(name = DESC)
    val desc: String,
) {

    /**
     * These strings are the SQL table and column names used by the annotations above.
     */
    companion object {
        const val TABLE_NAME = "dummy"

        const val ID = "id"
        const val NAME = "name"
        const val DESC = "desc"
    }
}
