/*
 * Passes isFavorite to the view model's favorite query and routes the collected results to
 * onComplete through a collector.
 */
package ralretia.tech.documentreader.framework.presentation.action

class GetFavoriteDocumentAction(
    private val viewModel: DocumentActionViewModel,
    private val isFavorite: Boolean,
    private val onComplete: (data: Any?) -> Unit
) {
    suspend fun run() {
        viewModel.getFavoriteDocument.getFavoriteDocument(isFavorite)
            .collect(GetFavoriteDocumentCollector(this))
    }

    fun getOnCompleted(): (data: Any?) -> Unit {
        return onComplete
    }
}
