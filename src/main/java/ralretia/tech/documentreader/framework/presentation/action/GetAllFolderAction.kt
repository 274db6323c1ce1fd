/*
 * Loads all folders through the GetAllFolder interactor and hands each Success state's data to
 * onComplete on the main thread.
 */
package ralretia.tech.documentreader.framework.presentation.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.interactors.GetAllFolder

internal suspend fun getAllFolderAction(
    getAllFolder: GetAllFolder,
    onComplete: (Any?) -> Unit
) {
    // Any state other than Success is skipped, so a failed load never reaches onComplete.
    getAllFolder.getAllFolder().collect { dataState ->
        if (dataState is DataState.Success) {
            withContext(Dispatchers.Main) {
                onComplete(dataState.data)
            }
        }
    }
}
