/*
 * Collects the sync flow's DataState values and, for each Success, calls onComplete with its
 * Boolean on the main dispatcher.
 */
package ralretia.tech.documentreader.framework.presentation.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.business.data.DataState

internal class SyncDataLocalFlowCollector(
    private val onComplete: (Any?) -> Unit,
) : FlowCollector<DataState<Boolean>> {
    override suspend fun emit(value: DataState<Boolean>) {
        // Only Success is handled, so any other state passes through without calling onComplete.
        when (value) {
            is DataState.Success -> {
                withContext(Dispatchers.Main) {
                    onComplete(value.data)
                }
            }
        }
    }
}
