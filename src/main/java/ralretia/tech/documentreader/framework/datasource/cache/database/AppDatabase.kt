/*
 * Room database with three tables reached through two DAOs; AppModule builds it once for the whole
 * app.
 */
package ralretia.tech.documentreader.framework.datasource.cache.database

import androidx.room.Database
import androidx.room.RoomDatabase
import ralretia.tech.documentreader.framework.datasource.cache.database.dao.DocumentDao
import ralretia.tech.documentreader.framework.datasource.cache.database.dao.FolderDao
import ralretia.tech.documentreader.framework.datasource.cache.model.DocumentEntity
import ralretia.tech.documentreader.framework.datasource.cache.model.DummyEntity
import ralretia.tech.documentreader.framework.datasource.cache.model.FolderEntity

/**
 * Version 1 with no exported schema: changing any entity needs a version bump and a migration, or
 * Room fails when the database opens.
 */
@Database(
    entities = [DocumentEntity::class, FolderEntity::class, DummyEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun documentDao(): DocumentDao

    abstract fun folderDao(): FolderDao
}
