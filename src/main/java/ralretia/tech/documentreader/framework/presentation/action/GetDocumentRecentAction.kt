/*
 * Collects the view model's recent-documents flow with a GetDocumentRecentCollector, which reports
 * results through onComplete; run suspends while collection lasts.
 */
package ralretia.tech.documentreader.framework.presentation.action

class GetDocumentRecentAction(
    private val viewModel: DocumentActionViewModel,
    private val onComplete: (data: Any?) -> Unit
) {
    suspend fun run() {
        viewModel.getRecentDocument.getRecentDocument()
            .collect(GetDocumentRecentCollector(this))
    }

    fun getOnCompleted(): (data: Any?) -> Unit {
        return onComplete
    }
}
