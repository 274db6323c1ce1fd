/*
 * Runs the local sync interactor against a fake media store provider and real files written under
 * a relative sdcard folder. The results are read back through the GetAll interactors. Each test
 * sets the provider's rows, writes the matching files, scans, and then checks which rows became
 * documents, with what type and size, and which buckets became folders. The second test scans
 * twice. It shows that the favourite, page and time values carry over to a row at the same path,
 * while documents and folders whose files are gone are dropped.
 */
package ralretia.tech.documentreader.business.interactors

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.Files.FileColumns
import java.io.File
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.domain.Folder

/** Stands in for the device's media store: answers the files query with the rows a test sets. */
open class TestMediaStore : ContentProvider() {
    /**
     * Read on every query, so a test can replace the rows between scans. Each map is keyed by
     * column name.
     */
    var rows = listOf<Map<String, Any>>()

    override fun onCreate() = true

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor = MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class SyncDataLocalTest : CacheTest() {
    // SyncDataLocal opens "sdcard/" + RELATIVE_PATH + DISPLAY_NAME, a path relative to the working folder.
    private val root = File("sdcard/DocScanTest")
    private lateinit var mediaStore: TestMediaStore

    @Before
    fun registerMediaStore() {
        // The provider is registered under authority "media", the authority of MediaStore URIs, so
        // the sync's media store queries reach this instance.
        mediaStore = Robolectric.buildContentProvider(TestMediaStore::class.java)
            .create(ProviderInfo().apply { authority = "media" }).get()
    }

    @After
    fun removeFiles() {
        root.deleteRecursively()
        // File.delete does nothing to a non-empty directory, so sdcard is removed only if nothing
        // else was left in it.
        File("sdcard").delete()
    }

    /** A media store row; a file of [bytes] bytes is written where the row says, unless null. */
    private fun row(id: Long, bucketId: Long, bucket: String, name: String, bytes: Int?): Map<String, Any> {
        val dir = "DocScanTest/$bucket/"
        // With bytes null the media store still lists the row but no file is written, which models
        // an entry whose file is gone.
        bytes?.let { File("sdcard/$dir$name").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(it)) }
        return mapOf(
            FileColumns._ID to id, FileColumns.MEDIA_TYPE to 0, FileColumns.RELATIVE_PATH to dir,
            FileColumns.DISPLAY_NAME to name, FileColumns.BUCKET_ID to bucketId, FileColumns.BUCKET_DISPLAY_NAME to bucket
        )
    }

    private fun scan() = runBlocking {
        val last = SyncDataLocal(RuntimeEnvironment.getApplication(), documentCache, folderCache).syncDataLocal().last()
        // The sync's final state must be a Success carrying true; any other state fails the cast
        // or the comparison.
        assertEquals(true, (last as DataState.Success).data)
    }

    private fun documents() = runBlocking {
        (GetAllDocument(documentCache).getAllDocument().last() as DataState.Success).data.associateBy { it.idDocument }
    }

    private fun folders() = runBlocking {
        (GetAllFolder(folderCache).getAllFolder().last() as DataState.Success).data.toSet()
    }

    @Test
    fun scanKeepsOnlyExistingOfficeFilesOver1000Bytes() {
        mediaStore.rows = listOf(
            row(1, 11, "Docs", "a.pdf", 1001), row(2, 11, "Docs", "b.doc", 2000),
            row(3, 11, "Docs", "c.docx", 3000), row(4, 12, "Work", "d.xls", 4000),
            row(5, 12, "Work", "e.xlsx", 5000), row(6, 12, "Work", "f.ppt", 6000),
            row(7, 12, "Work", "g.pptx", 7000), row(8, 13, "Small", "h.pdf", 1000),
            row(9, 11, "Docs", "missing.pdf", null), row(10, 11, "Docs", "notes.txt", 9000)
        )
        scan()
        val docs = documents()
        // Row 8, at exactly 1000 bytes, is dropped, as are row 9 with no file and row 10 as .txt.
        // doc and docx map to word, xls and xlsx to excel, and ppt and pptx to powerpoint.
        assertEquals(
            mapOf(1 to "pdf", 2 to "word", 3 to "word", 4 to "excel", 5 to "excel", 6 to "powerpoint", 7 to "powerpoint"),
            docs.mapValues { it.value.typeMedia }
        )
        // Size is expected in megabytes as bytes / 1024 / 1024; for example, 1001 bytes gives
        // about 0.000955.
        assertEquals(listOf(1001, 2000, 3000, 4000, 5000, 6000, 7000).map { it / 1024f / 1024f },
            (1..7).map { docs.getValue(it).size })
        val a = docs.getValue(1)
        // The name drops the extension while typeMediaDetail keeps it. The path is "sdcard/" plus
        // the relative path and display name.
        assertEquals(listOf("a", "sdcard/DocScanTest/Docs/a.pdf", "pdf", 11), listOf(a.name, a.path, a.typeMediaDetail, a.idFolder))
        // Bucket 13 is absent because its only file was too small, so a folder is expected only
        // for a bucket that holds a kept document.
        assertEquals(setOf(Folder(11, "Docs"), Folder(12, "Work")), folders())
    }

    @Test
    fun rescanKeepsUserStateAndDropsWhatIsGone() {
        val a = row(1, 11, "Docs", "a.pdf", 2000)
        val b = row(2, 11, "Docs", "b.docx", 2000)
        mediaStore.rows = listOf(a, b, row(3, 12, "Work", "c.xlsx", 2000))
        scan()
        runBlocking {
            documentCache.updateDocument(documents().getValue(1).apply { isFavorite = true; numberPage = 5; timeModified = 111 })
            documentCache.updateDocument(documents().getValue(2).apply { isFavorite = true; numberPage = 7; timeModified = 222 })
        }
        // c.xlsx and its folder are gone; b.docx comes back under a new id at the same path.
        File(root, "Work").deleteRecursively()
        // Adding the pair to the map replaces _ID, so b keeps its path and name but now has id 20.
        mediaStore.rows = listOf(a, b + (FileColumns._ID to 20L))
        scan()
        val docs = documents()
        assertEquals(setOf(1, 20), docs.keys)
        assertEquals(listOf(true, 5, 111L), docs.getValue(1).run { listOf(isFavorite, numberPage, timeModified) })
        // Id 20 carries b's earlier values, so this user state is matched by path rather than by
        // media store id.
        assertEquals(listOf(true, 7, 222L), docs.getValue(20).run { listOf(isFavorite, numberPage, timeModified) })
        assertEquals(setOf(Folder(11, "Docs")), folders())
    }
}
