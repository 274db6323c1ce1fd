/*
 * Copies the device's office documents into the local cache. syncDataLocal emits Loading, reads
 * every cached document and folder, and passes them to getDocument. getDocument queries MediaStore
 * on the IO dispatcher and keeps pdf, Word, PowerPoint and Excel files that exist and are over
 * 1000 bytes, making one Folder per bucket. syncData then matches each scanned item against the
 * cache, carrying over user state and updating or adding it, and takes each id-matched entry out
 * of the two local lists; whatever is left there is deleted from the cache. Those lists are
 * changed in place by coroutines running at the same time.
 */
package ralretia.tech.documentreader.business.interactors

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralretia.tech.documentreader.business.data.DataState
import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.data.cache.abstraction.FolderCacheDataSource
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.business.domain.Folder
import ralretia.tech.documentreader.business.interactors.InteractorEx.removeFromList

/**
 * Keeps no state between runs, so each sync starts from fresh cache reads; the application context
 * is used only for its content resolver.
 */
class SyncDataLocal @Inject constructor(
    @ApplicationContext private val application: Context,
    private val documentCacheDataSource: DocumentCacheDataSource,
    private val folderCacheDataSource: FolderCacheDataSource
) {


    suspend fun syncDataLocal(): Flow<DataState<Boolean>> =
        flow {
            // Loading goes out before any cache read or scan, so a collector can show progress for
            // the whole run.
            emit(DataState.Loading())
            // Mutable copies are needed because syncData removes matched entries, and the entries
            // left over are the ones deleted.
            val documentLocal = documentCacheDataSource.getAllDocument().toMutableList()
            val folderLocal = folderCacheDataSource.getAllFolder().toMutableList()
            getDocument(documentLocal, folderLocal)
            // Reached only when getDocument returns normally; an exception from the caches or the
            // sync reaches the collector instead, so Success always carries true.
            emit(DataState.Success(true))
        }

    private suspend fun getDocument(
        documentLocal: MutableList<Document>,
        folderLocal: MutableList<Folder>
    ) =
        withContext(Dispatchers.IO) {
            // arrMediaNew and arrFolderNew collect the scan results; folderMap records bucket ids
            // that already have a Folder.
            val arrMediaNew = arrayListOf<Document>()
            val arrFolderNew = arrayListOf<Folder>()
            val folderMap = HashMap<Long, String>()
            val dateMap = HashMap<Any, Any>()

            // await returns only after the inner launch finishes, because a coroutine completes
            // only when its children have, so both lists are full before syncData runs.
            val deferredMedia = async {
                launch {
                    // Below Q the full DATA path and TITLE are read instead of RELATIVE_PATH and
                    // DISPLAY_NAME; each read further down takes the same version branch, so it
                    // uses only columns in this projection.
                    val projectionArray =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            arrayOf(
                                MediaStore.Files.FileColumns.MEDIA_TYPE,
                                MediaStore.Files.FileColumns.RELATIVE_PATH,
                                MediaStore.Files.FileColumns.DISPLAY_NAME,
                                MediaStore.Files.FileColumns._ID,
                                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                                MediaStore.Files.FileColumns.BUCKET_ID,
                            )
                        } else {
                            arrayOf(
                                MediaStore.Files.FileColumns.MEDIA_TYPE,
                                MediaStore.Files.FileColumns.DATA,
                                MediaStore.Files.FileColumns.TITLE,
                                MediaStore.Files.FileColumns._ID,
                                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                                MediaStore.Files.FileColumns.BUCKET_ID,

                                )
                        }
                    val selection: String
                    val extensions = mutableListOf(
                        "pdf",
                        "doc",
                        "docx",
                        "ppt",
                        "pptx",
                        "xls",
                        "xlsx"
                    )
                    // Each known MIME type is wrapped in single quotes, for example
                    // 'application/pdf', and extensions that MimeTypeMap cannot resolve are
                    // dropped by mapNotNull.
                    val specificMimeTypes =
                        extensions.mapNotNull { extension ->
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                                ?.let { "'$it'" }
                        }
                    selection = specificMimeTypes.joinToString()
                    val uri: Uri = MediaStore.Files.getContentUri("external")
                    // With no selection, arguments or sort order, every row of the external files
                    // table comes back, and the extension check below decides which rows are kept;
                    // a null cursor leaves both lists empty.
                    val cursor: Cursor? = application.contentResolver.query(
                        uri,
                        projectionArray,
                        null,
                        null,
                        null
                    )
                    cursor?.use {
                        while (cursor.moveToNext()) {
                            // Any exception while reading a row is caught and drops only that row,
                            // and the loop goes on with the next one.
                            try {
                                val idFile =
                                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))

                                val localName =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        val displayName: String =
                                            cursor.getString(
                                                cursor.getColumnIndexOrThrow(
                                                    MediaStore.Files.FileColumns.DISPLAY_NAME
                                                )
                                            )
                                        // Only the last extension is cut off, so
                                        // "report.final.docx" becomes "report.final", and a name
                                        // with no dot is kept whole.
                                        val dotIndex = displayName.lastIndexOf(".")
                                        if (dotIndex != -1) {
                                            displayName.substring(0, dotIndex)
                                        } else {
                                            displayName
                                        }
                                    } else {
                                        cursor.getString(
                                            cursor.getColumnIndexOrThrow(
                                                MediaStore.Files.FileColumns.TITLE
                                            )
                                        )
                                    }
                                // On Q and above a relative path "Download/" and the name "a.pdf"
                                // give "sdcard/Download/a.pdf"; below Q the DATA value is used as
                                // it is.
                                val realPath =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        "sdcard/" + cursor.getString(
                                            cursor.getColumnIndexOrThrow(
                                                MediaStore.Files.FileColumns.RELATIVE_PATH
                                            )
                                        ) +
                                                cursor.getString(
                                                    cursor.getColumnIndexOrThrow(
                                                        MediaStore.Files.FileColumns.DISPLAY_NAME
                                                    )
                                                )

                                    } else {
                                        cursor.getString(
                                            cursor.getColumnIndexOrThrow(
                                                MediaStore.Files.FileColumns.DATA
                                            )
                                        )
                                    }
                                // The containing directory: on Q and above the relative path,
                                // below Q the folder of the DATA column's full file path.
                                val pathFolder =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        "sdcard/" + cursor.getString(
                                            cursor.getColumnIndexOrThrow(
                                                MediaStore.Files.FileColumns.RELATIVE_PATH
                                            )
                                        )
                                    } else {
                                        // The parent directory plus a slash, so
                                        // "/storage/emulated/0/Download/a.pdf" gives
                                        // "/storage/emulated/0/Download/".
                                        File(cursor.getString(
                                            cursor.getColumnIndexOrThrow(
                                                MediaStore.Files.FileColumns.DATA
                                            )
                                        )).parent + "/"
                                    }
                                // The item's content URI is the files table URI with the row id
                                // appended.
                                val contentUri =
                                    Uri.withAppendedPath(
                                        uri,
                                        "" + idFile
                                    )
                                val bucketIdIndex =
                                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
                                val bucketDisplayNameIndex =
                                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                                val bucketId: Long = cursor.getLong(bucketIdIndex)
                                val file = File(realPath)
                                // File.lastModified returns 0 for a file that does not exist, but
                                // such rows are skipped below anyway.
                                val dateModified =
                                    file.lastModified()
                                // The extension is the trimmed text after the last dot of the
                                // whole path: "sdcard/Download/a.b.xlsx" gives "xlsx" and so the
                                // type "excel"; a path with no dot yields the whole path, which
                                // matches no case.
                                val array =
                                    realPath.split(".")
                                val ex: String = if (array.isNotEmpty()) {
                                    array.last().trim()
                                } else {
                                    "pdf"
                                }
                                // Matching is case-sensitive, so a file ending in "PDF" reaches
                                // else and continue skips the row, the same as any unlisted
                                // extension.
                                val type = when (ex) {
                                    "pdf" -> "pdf"
                                    "ppt", "pptx" -> "powerpoint"
                                    "doc", "docx" -> "word"
                                    "xls", "xlsx" -> "excel"
                                    else -> continue
                                }

                                // Skip missing files and files of 1000 bytes or less
                                if (file.exists()) {
                                    if (file.length() <= 1000)
                                        continue
                                } else {
                                    continue
                                }

                                // Only the first kept row of a bucket creates its Folder, named
                                // after that row's bucket display name, so each bucket appears
                                // once in arrFolderNew.
                                if (!folderMap.containsKey(bucketId)) {
                                    val folderName = cursor.getString(bucketDisplayNameIndex)
                                    val dir =
                                        Folder(
                                            bucketId.toInt(),
                                            folderName
                                        )
                                    folderMap[bucketId] = folderName
                                    arrFolderNew.add(dir)
                                }
                                Log.d("DOCSYNC", ex)
                                // Bytes become megabytes as a float, for example 3145728 bytes
                                // gives 3.0.
                                val sizeInMb = file.length() / 1024.0f / 1024.0f
                                arrMediaNew.add(
                                    Document(
                                        idFile.toInt(),
                                        bucketId.toInt(),
                                        localName,
                                        contentUri.toString(),
                                        realPath,
                                        pathFolder,
                                        type,
                                        ex,
                                        false,
                                        false,
                                        0,
                                        sizeInMb,
                                        dateModified,
                                        0L
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                        cursor.close()
                        // Both maps are emptied after the scan; only the two lists are passed on
                        // to syncData.
                        folderMap.clear()
                        dateMap.clear()
                    }
                }
            }
            deferredMedia.await()
            syncData(
                documentLocal,
                folderLocal,
                arrMediaNew.toMutableList(),
                arrFolderNew.toMutableList()
            )
        }

    /**
     * Adds and updates run as parallel child coroutines on the IO dispatcher; deletions start only
     * after they have all finished, and withContext returns only after the deletions finish too.
     */
    private suspend fun syncData(
        documentLocal: MutableList<Document>,
        folderLocal: MutableList<Folder>,
        documentNew: MutableList<Document>,
        folderNew: MutableList<Folder>
    ) = withContext(Dispatchers.IO) {
        val deferredMedia = async {
            // When the scan found no documents, no document or folder is added or updated, and the
            // deletion step below then removes every cached document and folder.
            if (documentNew.isNotEmpty()) {
                documentNew.forEach { documentNewItem ->
                    launch {
                        // The match is looked up by id in the cache data source, not in the local
                        // list.
                        val documentLocalItem =
                            documentCacheDataSource.getDocumentById(documentNewItem.idDocument)
                        if (documentLocalItem != null) {
                            documentNewItem.apply {
                                isFavorite = documentLocalItem.isFavorite
                                isNew = documentLocalItem.isNew
                                numberPage = documentLocalItem.numberPage
                                timeModified = documentLocalItem.timeModified
                            }
                            // Taking the entry out of documentLocal keeps it from being deleted in
                            // the final pass.
                            documentLocal.removeFromList(documentLocalItem)
                            documentCacheDataSource.updateDocument(documentNewItem)
                        } else {
                            // A failed add is swallowed so the other items go on. A same-path
                            // entry found here stays in documentLocal, so its record under the old
                            // id is deleted later and its state lives on under the new id.
                            runCatching {
                                // Keep the user state of a cached document with the same path;
                                // the list is locked, as other items take theirs out meanwhile
                                synchronized(documentLocal) {
                                    documentLocal.find { it.path == documentNewItem.path }
                                }?.let { documentSamePath ->
                                    documentNewItem.apply {
                                        isFavorite = documentSamePath.isFavorite
                                        isNew = documentSamePath.isNew
                                        numberPage = documentSamePath.numberPage
                                        timeModified = documentSamePath.timeModified
                                    }
                                }
                                documentCacheDataSource.addDocument(documentNewItem)
                            }
                        }
                    }
                }
                folderNew.forEach { item ->
                    launch {
                        // Folders match by id as well, and an existing folder is overwritten with
                        // the scanned item, which carries the current bucket display name.
                        val folderLocalItem = folderCacheDataSource.getFolderById(item.idFolder)
                        if (folderLocalItem != null) {
                            folderLocal.removeFromList(folderLocalItem)
                            folderCacheDataSource.updateFolder(item)
                        } else {
                            runCatching {
                                folderCacheDataSource.addFolder(item)
                            }
                        }
                    }
                }
            }
        }
        // Waiting here guarantees every match has been taken out of the local lists before the
        // leftovers are treated as gone.
        deferredMedia.await()
        // Whatever is still in the local lists no longer exists on the device
        documentLocal.forEach { item ->
            launch { documentCacheDataSource.removeDocument(item) }
        }
        folderLocal.forEach { item ->
            launch { folderCacheDataSource.removeFolder(item) }
        }

        // The folder list is read only for the debug log and does not affect the result.
        val allFolder = folderCacheDataSource.getAllFolder()
        Log.d("DocSyncFolders", allFolder.toString())
    }

}
