/*
 * Runs the view model's folder query for idFolder and collects its flow with a
 * GetDocumentByFolderCollector, which delivers successful results to onComplete.
 */
package ralretia.tech.documentreader.framework.presentation.action

import ralretia.tech.documentreader.business.domain.Document

class GetDocumentByFolderBlock(
    val viewModel : DocumentActionViewModel,
    val idFolder : Int,
    val onComplete : (List<Document>?) -> Unit
) {
    suspend fun run(){
        viewModel.getDocumentByFolder.getDocumentByFolder(idFolder).collect(GetDocumentByFolderCollector(this))
    }
}
