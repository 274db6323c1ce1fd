package ralretia.tech.documentreader.framework.presentation.common

import androidx.lifecycle.ViewModel
import java.io.File
import ralretia.tech.documentreader.business.domain.Document

/**
 * The file operations on storage behind the document actions.
 */
class DocViewModel : ViewModel() {

    /**
     * False when the file is missing or cannot be deleted; the cached document is not touched
     * here.
     */
    fun deleteFile(document: Document): Boolean = File(document.path).delete()

    /**
     * Renames the file, keeping its extension, and returns the document with its new name and
     * path; a name that another document of the folder has already leaves it as it was.
     */
    fun renameFile(document: Document, newName: String, documents: List<Document>): Document {
        val file = File(document.path)
        // Example: path /a/b.docx, newName c and typeMediaDetail docx give /a/c.docx.
        val newFile = File(file.parentFile, newName + "." + document.typeMediaDetail)
        val taken = documents.any { it.idDocument != document.idDocument && File(it.path) == newFile }
        if (taken || !file.renameTo(newFile)) return document
        return document.copy(name = newName, path = newFile.path)
    }
}
