/*
 * Runs the view model's by-type query with the given type and routes the collected results to
 * onComplete through a collector.
 */
package ralretia.tech.documentreader.framework.presentation.action

class GetDocumentByTypeAction(
    private val viewModel: DocumentActionViewModel,
    private val type: String,
    private val onComplete: (data: Any?) -> Unit
) {
    suspend fun run() {
        viewModel.getDocumentByType.getDocumentByType(type).collect(GetDocumentByTypeCollector(this))
    }

    fun getOnCompleted(): (data: Any?) -> Unit {
        return onComplete
    }
}
