/*
 * Forwards each Success emitted by the document-by-ID query to the block's onComplete, switching
 * to the main dispatcher for the call.
 */
package ralretia.tech.documentreader.framework.presentation.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.domain.Document

class GetDocumentByIDCollector(
    val block : GetDocumentByIDBlock
) : FlowCollector<DataState<Document>?> {
    override suspend fun emit(value: DataState<Document>?) {
        // Null and non-Success emissions are skipped without calling onComplete.
        if (value is DataState.Success){
            withContext(Dispatchers.Main){
                block.onComplete(value.data)
            }
        }
    }
}
