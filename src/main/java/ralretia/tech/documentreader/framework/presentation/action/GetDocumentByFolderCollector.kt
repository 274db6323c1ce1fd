/*
 * Forwards Success data from the folder query's flow to the block's onComplete on the main
 * dispatcher.
 */
package ralretia.tech.documentreader.framework.presentation.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.domain.Document

class GetDocumentByFolderCollector(
    val block : GetDocumentByFolderBlock
) : FlowCollector<DataState<List<Document>>?> {
    override suspend fun emit(value: DataState<List<Document>>?) {
        // Null emissions and any other states are ignored, so onComplete is not called for them.
        if (value is DataState.Success) {
            withContext(Dispatchers.Main) {
                block.onComplete(value.data)
            }
        }
    }
}
