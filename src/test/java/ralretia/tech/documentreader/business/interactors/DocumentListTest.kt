/*
 * Stores four documents across two folders and two types before each test. The tests then check
 * the list interactors and the cache's search against them. The fixtures split differently under
 * each filter: 2 and 3 are word, 1, 3 and 4 sit in folder 1, 1 and 3 are starred, and only 3 has a
 * zero modified time.
 */
package ralretia.tech.documentreader.business.interactors

import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.domain.Document

@RunWith(RobolectricTestRunner::class)
class DocumentListTest : CacheTest() {

    @Before
    fun fill() = runBlocking {
        listOf(
            document(1, 1, "Annual Report", "pdf", isFavorite = true, timeModified = 100),
            document(2, 2, "report draft", "word", timeModified = 300),
            document(3, 1, "REPORTS", "word", isFavorite = true),
            document(4, 1, "Budget", "pdf", timeModified = 200),
        ).forEach { documentCache.addDocument(it) }
    }

    /**
     * The cast is unchecked, so a last state that is not Success fails the test with a
     * ClassCastException rather than an assertion message.
     */
    private fun ids(state: DataState<List<Document>>) = (state as DataState.Success).data.map { it.idDocument }

    @Test
    fun listsByTypeFolderAndFavourite() = runBlocking {
        assertEquals(setOf(2, 3), ids(GetDocumentByType(documentCache).getDocumentByType("word").last()).toSet())
        assertEquals(setOf(1, 3, 4), ids(GetDocumentByFolder(documentCache).getDocumentByFolder(1).last()).toSet())
        assertEquals(setOf(1, 3), ids(GetFavoriteDocument(documentCache).getFavoriteDocument(true).last()).toSet())
    }

    @Test
    fun recentAreOpenedDocumentsLatestFirst() = runBlocking {
        // Document 3 has time 0 and is expected to be left out. The others come back by descending
        // time: 300, 200, 100.
        assertEquals(listOf(2, 4, 1), ids(GetRecentDocument(documentCache).getRecentDocument().last()))
    }

    @Test
    fun documentById() = runBlocking {
        assertEquals(document(3, 1, "REPORTS", "word", isFavorite = true),
            (GetDocumentByID(documentCache).getDocumentByID(3).last() as DataState.Success).data)
        assertTrue(GetDocumentByID(documentCache).getDocumentByID(99).toList().none { it is DataState.Success })
    }

    @Test
    fun searchMatchesNamePartIgnoringCaseWithinFolderAndType() = runBlocking {
        suspend fun search(idFolder: Int, type: String) =
            documentCache.searchDocument("report", idFolder, type).map { it.idDocument }.toSet()
        // Folder -1 and type "All" are expected to apply no filter. "report" matches "Annual
        // Report", "report draft" and "REPORTS" but not "Budget", so matching is a
        // case-insensitive substring search.
        assertEquals(setOf(1, 2, 3), search(-1, "All"))
        assertEquals(setOf(1, 3), search(1, "All"))
        assertEquals(setOf(2, 3), search(-1, "word"))
        assertEquals(setOf(3), search(1, "word"))
    }
}
