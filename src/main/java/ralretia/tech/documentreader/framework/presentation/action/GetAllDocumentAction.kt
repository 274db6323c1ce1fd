/*
 * Loads all documents through the GetAllDocument interactor and hands each Success state's data to
 * onComplete on the main thread.
 */
package ralretia.tech.documentreader.framework.presentation.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.interactors.GetAllDocument

internal suspend fun getAllDocumentAction(
    getAllDocument: GetAllDocument,
    onComplete: (Any?) -> Unit
) {
    // The call suspends until the flow ends, and onComplete fires once per Success state it emits.
    getAllDocument.getAllDocument().collect { dataState ->
        if (dataState is DataState.Success) {
            withContext(Dispatchers.Main) {
                onComplete(dataState.data)
            }
        }
    }
}
