/*
 * Passes the state's data, or null when state itself is null, to the completion callback taken
 * from the collector's action.
 */
package ralretia.tech.documentreader.framework.presentation.action

import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.domain.Document

class GetDocumentByTypeSuccess(
    val state: DataState<List<Document>>?,
    val collector: GetDocumentByTypeCollector
){
     fun run() {
        collector.action.getOnCompleted()(state?.data)
    }
}
