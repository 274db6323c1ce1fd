/*
 * Checks the add, update and delete interactors against the cache. Each interactor's flow is
 * collected to its last state, which must be DataState.Success. The stored rows are then read back
 * through documentCache to confirm the change was written. Deleting a document whose id is not
 * stored must leave the existing rows untouched and emit no Success.
 */
package ralretia.tech.documentreader.business.interactors

import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralretia.tech.documentreader.business.data.DataState

@RunWith(RobolectricTestRunner::class)
class DocumentChangeTest : CacheTest() {

    @Test
    fun addStoresDocument() = runBlocking {
        val doc = document(5, 1, "Plan", "excel")
        assertTrue(AddDocument(documentCache).addDocument(doc).last() is DataState.Success)
        assertEquals(doc, documentCache.getDocumentById(5))
    }

    @Test
    fun updateStoresChanges() = runBlocking {
        documentCache.addDocument(document(5, 1, "Plan", "excel"))
        // Name, favourite flag and modified time all differ from the stored row, so the equality
        // check shows that update wrote every one of them.
        val changed = document(5, 1, "Plan 2", "excel", isFavorite = true, timeModified = 42)
        assertTrue(UpdateDocument(documentCache).updateDocument(changed).last() is DataState.Success)
        assertEquals(changed, documentCache.getDocumentById(5))
    }

    @Test
    fun deleteRemovesOnlyThatDocument() = runBlocking {
        documentCache.addDocument(document(5, 1, "Plan", "excel"))
        documentCache.addDocument(document(6, 1, "Notes", "word"))
        assertTrue(DeleteDocument(documentCache).deleteDocument(document(5, 1, "Plan", "excel")).last() is DataState.Success)
        assertNull(documentCache.getDocumentById(5))
        assertEquals(listOf(6), documentCache.getAllDocument().map { it.idDocument })
    }

    @Test
    fun deletingUnknownIdGivesNoSuccess() = runBlocking {
        documentCache.addDocument(document(6, 1, "Notes", "word"))
        // toList keeps every emitted state rather than only the last, so a Success anywhere in the
        // flow fails the test.
        val states = DeleteDocument(documentCache).deleteDocument(document(7, 1, "Gone", "pdf")).toList()
        assertTrue(states.none { it is DataState.Success })
        assertEquals(listOf(6), documentCache.getAllDocument().map { it.idDocument })
    }
}
