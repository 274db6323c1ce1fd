package ralretia.tech.documentreader.framework.presentation.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.business.domain.Document

internal suspend fun runUpdateDocument(
    model: DocumentActionViewModel,
    data: Document,
    onComplete: (Any?) -> Unit,
) {
    // An id of -1 skips the update and hands back the view model's current document
    if (data.idDocument == -1) {
        // Switches to main so this early path calls back on the same dispatcher as the collector
        // path.
        withContext(Dispatchers.Main) {
            onComplete(model.doc)
        }
    } else {
        // Suspends until the update flow completes, calling onComplete once per Success emitted.
        model.updateDocument.updateDocument(data)
            .collect(UpdateDocumentFlowCollector(onComplete))
    }
}
