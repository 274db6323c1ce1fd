/*
 * Collects the update flow that runUpdateDocument starts for any id other than -1, handing each
 * Success's Document to onComplete on the main dispatcher.
 */
package ralretia.tech.documentreader.framework.presentation.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.domain.Document

internal class UpdateDocumentFlowCollector(
    private val onComplete: (Any?) -> Unit,
) : FlowCollector<DataState<Document>> {
    override suspend fun emit(value: DataState<Document>) {
        // Other states fall through, so a non-success result never reaches onComplete.
        when (value) {
            is DataState.Success -> {
                // emit suspends until onComplete returns on Main, so callbacks run one at a time.
                withContext(Dispatchers.Main) {
                    onComplete(value.data)
                }
            }
        }
    }
}
