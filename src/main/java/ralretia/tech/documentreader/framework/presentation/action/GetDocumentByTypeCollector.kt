/*
 * Bridges the by-type query flow to the UI: it checks each emitted DataState and sends Success
 * data to the action's onComplete.
 */
package ralretia.tech.documentreader.framework.presentation.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import ralretia.tech.documentreader.business.data.DataState

class GetDocumentByTypeCollector(
    val action: GetDocumentByTypeAction
) :
    FlowCollector<DataState<*>> {
    // Only successful results are passed on, on the main thread.
    override suspend fun emit(value: DataState<*>) {
        when (value) {
            is DataState.Success<*> -> {
                withContext(Dispatchers.Main) {
                    // Upstream emission waits here until the callback returns, and the data passed
                    // on may be null.
                    action.getOnCompleted().invoke(value.data)
                }
            }
        }
    }

}
