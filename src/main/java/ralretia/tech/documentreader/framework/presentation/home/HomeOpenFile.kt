/*
 * Lets the user pick an office or PDF document through the system document picker and turns a
 * chosen Uri into a Document. The file type is decided from the extension of the file name.
 * openFile only launches the picker, and its result goes to the fragment's startForResult
 * launcher. The two getFileDocument overloads build the Document and hand it to a callback rather
 * than returning it. One takes the name directly, and the other first asks the content resolver
 * for the display name.
 */
package ralretia.tech.documentreader.framework.presentation.home

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import ralretia.tech.documentreader.business.domain.Document

fun HomeFragment.openFile() {
    // These are the Word, PowerPoint and Excel formats in old and OpenXML form, plus PDF.
    val mimeTypes = arrayOf(
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/pdf"
    )

    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    intent.type = "*/*"
    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

    startForResult.launch(intent)

}

fun getFileDocument(uri: Uri,nameMedia:String,onData:(Document)->Unit){
    var type = "pdf"
    // The extension is whatever follows the last dot, and the comparisons are case-sensitive. For
    // example, "a/b/report.docx" gives ex "docx", type "word" and name "report.docx". A name with
    // no dot, such as "notes", gives ex "notes", and type stays "pdf".
    val nameParts = nameMedia.split(".")
    val names = nameMedia.split("/")
    val ex: String
    if (nameParts.isNotEmpty()) {
        ex = nameParts[nameParts.size - 1]
        if (ex == "ppt" || ex == "pptx") type = "powerpoint"
        if (ex == "doc" || ex == "docx") type = "word"
        if (ex == "xls" || ex == "xlsx") type = "excel"
    } else {
        type = "pdf"
        ex = "pdf"
    }
    // Ids, page count and both times are set to -1 and size to 0. Only the name, uri, path and the
    // two type fields come from the input.
    val item = Document(
        idDocument = -1,
        idFolder =-1 ,
        name = names[names.size-1],
        uri = uri.toString(),
        path = nameMedia,
        pathFolder = "pathFolder",
        typeMedia = type,
        typeMediaDetail = ex,
        isFavorite = false,
        isNew = false,
        numberPage = -1,
        size = 0f,
        timeCreated = -1L,
        timeModified = -1L
    )
    onData(item)
}
fun getFileDocument(uri: Uri, context: Context, path: String = "file/file.docx",onData: (Document) -> Unit) {
    var cursor: Cursor? = null
    try {
        cursor = context.contentResolver.query(
            uri,
            arrayOf<String>(MediaStore.Images.Media.DISPLAY_NAME),
            null, null, null
        )
        var type = "pdf"
        // If the query returns no cursor, the name falls back to the last segment of path. With
        // the default path that is "file.docx".
        var nameMedia = path.split("/").last()
        if (cursor != null) {
            // The result of moveToFirst is ignored. On an empty cursor, getString throws, the
            // catch below swallows it, and onData is never called.
            cursor.moveToFirst()
            nameMedia = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
        }

        val nameParts = nameMedia.split(".")

        var ex = ""
        if (nameParts.isNotEmpty()) {
            ex = nameParts[nameParts.size - 1]
            // Here an unknown extension gives an empty type rather than "pdf". So "x.pdf" gives
            // "pdf", "x.txt" gives "", and "x.PPTX" also gives "" because the match is
            // case-sensitive.
            if (ex != "pdf") type = ""
            if (ex == "ppt" || ex == "pptx") type = "powerpoint"
            if (ex == "doc" || ex == "docx") type = "word"
            if (ex == "xls" || ex == "xlsx") type = "excel"
        } else {
            type = ""
        }
        val item = Document(
            idDocument = -1,
            idFolder =-1 ,
            name = nameMedia,
            uri = uri.toString(),
            path = "path",
            pathFolder = "pathFolder",
            typeMedia = type,
            typeMediaDetail = ex,
            isFavorite = false,
            isNew = false,
            numberPage = -1,
            size = 0f,
            timeCreated = -1L,
            timeModified = -1L
            )
        onData(item)
    } catch (e: Exception) {
        // A document that cannot be queried is ignored
    } finally {
        // The cursor is closed on both the success and the exception path. After any exception,
        // the callback is simply not invoked.
        cursor?.close()
    }
}
