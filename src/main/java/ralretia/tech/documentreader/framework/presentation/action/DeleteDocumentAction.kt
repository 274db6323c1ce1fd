/*
 * Deletes a document through the DeleteDocument interactor and passes each successful result's
 * data to onComplete; any other state is dropped without a callback.
 */
package ralretia.tech.documentreader.framework.presentation.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.business.interactors.DeleteDocument

internal suspend fun deleteDocumentAction(
    deleteDocument: DeleteDocument,
    data: Document,
    onComplete: (Any?) -> Unit
) {
    deleteDocument.deleteDocument(data).collect { dataState ->
        if (dataState is DataState.Success) {
            // onComplete always runs on Dispatchers.Main, whatever context the flow is collected
            // in.
            withContext(Dispatchers.Main) {
                onComplete(dataState.data)
            }
        }
    }
}
