/*
 * Exposes document and folder operations to the UI as callback-style calls. Each public method
 * launches a coroutine in viewModelScope on the IO dispatcher and collects the Flow returned by
 * the matching interactor. It forwards DataState.Success results to the caller's callback on the
 * Main dispatcher, so callbacks may touch UI. Other states are dropped, apart from Failed in
 * syncDataLocal. Work still running when the ViewModel is cleared is cancelled with
 * viewModelScope, and its callbacks never fire.
 */
package ralretia.tech.documentreader.framework.presentation.action

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.business.domain.Folder
import ralretia.tech.documentreader.business.interactors.AddDocument
import ralretia.tech.documentreader.business.interactors.DeleteDocument
import ralretia.tech.documentreader.business.interactors.GetAllDocument
import ralretia.tech.documentreader.business.interactors.GetAllFolder
import ralretia.tech.documentreader.business.interactors.GetDocumentByFolder
import ralretia.tech.documentreader.business.interactors.GetDocumentByID
import ralretia.tech.documentreader.business.interactors.GetDocumentByType
import ralretia.tech.documentreader.business.interactors.GetFavoriteDocument
import ralretia.tech.documentreader.business.interactors.GetRecentDocument
import ralretia.tech.documentreader.business.interactors.SyncDataLocal
import ralretia.tech.documentreader.business.interactors.UpdateDocument

@HiltViewModel
class DocumentActionViewModel @Inject constructor(
    // Not used.
    private val savedStateHandle: SavedStateHandle,
    internal val syncDataLocal: SyncDataLocal,
    internal val getAllDocument: GetAllDocument,
    internal val addDocument: AddDocument,
    internal val deleteDocument: DeleteDocument,
    internal val getDocumentByFolder: GetDocumentByFolder,
    internal val getDocumentByType: GetDocumentByType,
    internal val getFavoriteDocument: GetFavoriteDocument,
    internal val updateDocument: UpdateDocument,
    internal val getAllFolder: GetAllFolder,
    internal val getDocumentByID: GetDocumentByID,
    internal val getRecentDocument: GetRecentDocument
): ViewModel() {

    /**
     * Set only by addDocument, and only for a document whose idDocument is -1. Before that it is
     * null, and a later such call overwrites it.
     */
    internal var doc: Document? = null

    /**
     * The callback gets the interactor's Boolean on Success and false on Failed. Any other state
     * is ignored, and the callback runs once per matching emission.
     */
    fun syncDataLocal(onComplete: (Boolean) -> Unit) = viewModelScope.launch(IO) {
        syncDataLocal.syncDataLocal().collect {
            if (it is DataState.Success) {
                // Collection waits for the callback to return on Main before taking the next
                // emission.
                withContext(Main){
                    onComplete(it.data)
                }
            }else if (it is DataState.Failed) {
                withContext(Main){
                    onComplete(false)
                }
            }
        }
    }

    /**
     * Only Success reaches the callback. On failure it is never called, so a caller cannot tell
     * failure from a result still pending.
     */
    fun getAllDocument(onComplete: (List<Document>) -> Unit) = viewModelScope.launch(IO){
        getAllDocument.getAllDocument().collect {
            if (it is DataState.Success) {
                withContext(Main){
                    onComplete(it.data)
                }
            }
        }
    }

    fun addDocument(data: Document, onComplete: (Document) -> Unit) = viewModelScope.launch(IO){
        // A document with id -1 is only kept in memory, not stored.
        if(data.idDocument == -1){
            doc = data
            withContext(Main){
                onComplete(data)
            }
            // Ends the coroutine here so the in-memory document is not also handed to the add
            // interactor.
            return@launch
        }
        // Here the callback gets the document from the Success emission rather than the argument,
        // so it can differ from the input.
        addDocument.addDocument(data).collect {
            if (it is DataState.Success) {
                withContext(Main){
                    onComplete(it.data)
                }
            }
        }
    }

    /**
     * Like the other calls, a failed delete gives no callback.
     */
    fun deleteDocument(data: Document, onComplete: (Document) -> Unit) = viewModelScope.launch(IO){
        deleteDocument.deleteDocument(data).collect {
            if (it is DataState.Success) {
                withContext(Main){
                    onComplete(it.data)
                }
            }
        }
    }

    fun updateDocument(data: Document, onComplete: (Document?) -> Unit) = viewModelScope.launch(IO){
        // The result passes through the cast `as Document?`, so a null result reaches onComplete
        // as null.
        runUpdateDocument(this@DocumentActionViewModel, data) { onComplete(it as Document?) }
    }

    /**
     * The folder id is passed straight through, and only Success results reach the callback.
     */
    fun getDocumentByFolder(idFolder: Int, onComplete: (List<Document>) -> Unit) = viewModelScope.launch(IO){
        getDocumentByFolder.getDocumentByFolder(idFolder).collect {
            if (it is DataState.Success) {
                withContext(Main){
                    onComplete(it.data)
                }
            }
        }
    }

    /**
     * The type string is passed unchanged to the interactor.
     */
    fun getDocumentByType(type: String, onComplete: (List<Document>) -> Unit) = viewModelScope.launch(IO){
        getDocumentByType.getDocumentByType(type).collect {
            if (it is DataState.Success) {
                withContext(Main){
                    onComplete(it.data)
                }
            }
        }
    }

    /**
     * The flag selects which documents the interactor returns, and only Success reaches the
     * callback.
     */
    fun getFavoriteDocument(isFavorite: Boolean, onComplete: (List<Document>) -> Unit) = viewModelScope.launch(IO){
        getFavoriteDocument.getFavoriteDocument(isFavorite).collect {
            if (it is DataState.Success) {
                withContext(Main){
                    onComplete(it.data)
                }
            }
        }
    }

    fun getDocumentByID(id: Int, onComplete: (Document?) -> Unit) = viewModelScope.launch(IO){
        // Receives this ViewModel and the caller's callback unchanged, and runs inside the IO
        // coroutine.
        GetDocumentByIDBlock(this@DocumentActionViewModel, id, onComplete).run()
    }

    /**
     * Delivers folders rather than documents, with the same Success-only rule.
     */
    fun getAllFolder(onComplete: (List<Folder>) -> Unit) = viewModelScope.launch(IO){
        getAllFolder.getAllFolder().collect {
            if (it is DataState.Success) {
                withContext(Main){
                    onComplete(it.data)
                }
            }
        }
    }

    /**
     * Backed by the getRecentDocument interactor, and only Success results reach the callback.
     */
    fun getDocumentRecent(onComplete: (List<Document>) -> Unit) = viewModelScope.launch(IO){
        getRecentDocument.getRecentDocument().collect {
            if (it is DataState.Success) {
                withContext(Main){
                    onComplete(it.data)
                }
            }
        }
    }
}
