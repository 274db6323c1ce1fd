/*
 * Gives each interactor test a fresh in-memory Room database before every test and closes it
 * afterwards, with the document and folder caches built directly on its DAOs. Subclasses work
 * through these caches or through interactors that wrap them. They build documents with
 * document(), which derives the URI and path from the id and name, so two calls with the same
 * arguments give equal values.
 */
package ralretia.tech.documentreader.business.interactors

import androidx.room.Room
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.framework.datasource.cache.database.AppDatabase
import ralretia.tech.documentreader.framework.datasource.cache.implementation.DocumentCacheImpl
import ralretia.tech.documentreader.framework.datasource.cache.implementation.FolderCacheImpl
import ralretia.tech.documentreader.framework.datasource.cache.mappers.DocumentEntityMapper
import ralretia.tech.documentreader.framework.datasource.cache.mappers.FolderEntityMapper

/** The app's Room database in memory, with the cache sources wired by hand. */
abstract class CacheTest {
    lateinit var db: AppDatabase
    lateinit var documentCache: DocumentCacheImpl
    lateinit var folderCache: FolderCacheImpl

    @Before
    fun openDatabase() {
        // allowMainThreadQueries lets the runBlocking test bodies use the DAOs on the test thread.
        // A new in-memory database is built for every test, so no rows carry over from one test to
        // the next.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        documentCache = DocumentCacheImpl(db.documentDao(), DocumentEntityMapper())
        folderCache = FolderCacheImpl(db.folderDao(), FolderEntityMapper())
    }

    @After
    fun closeDatabase() = db.close()

    fun document(
        id: Int, idFolder: Int, name: String, type: String,
        isFavorite: Boolean = false, timeModified: Long = 0L
    ) = Document(
        id, idFolder, name, "content://media/external/file/$id", "sdcard/Docs/$name",
        "sdcard/Docs/", type, type, isFavorite, false, 0, 1f, 0L, timeModified
    )
}
