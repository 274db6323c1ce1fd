package ralretia.tech.documentreader.framework.presentation.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.business.domain.Document

class GetDocumentByIDBlock(
    val viewModel : DocumentActionViewModel,
    val id : Int,
    val onComplete : (Document?) -> Unit
) {
    suspend fun run(){
        // An id of -1 means no lookup; the view model's current document is returned
        if (id == -1) {
            return withContext(Dispatchers.Main){
                onComplete(viewModel.doc)
            }
        }
        // Any other id, including other negatives, goes through the use case flow.
        viewModel.getDocumentByID.getDocumentByID(id).collect(GetDocumentByIDCollector(this))
    }
}
