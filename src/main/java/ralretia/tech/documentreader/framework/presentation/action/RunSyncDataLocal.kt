/*
 * Runs the local data sync and sends each successful result to onComplete.
 */
package ralretia.tech.documentreader.framework.presentation.action

internal suspend fun runSyncDataLocal(model: DocumentActionViewModel, onComplete: (Any?) -> Unit) {
    model.syncDataLocal.syncDataLocal()
        .collect(SyncDataLocalFlowCollector(onComplete))
}
