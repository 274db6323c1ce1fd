/*
 * Serves document reads and writes by forwarding each call to DocumentDao and converting between
 * database entities and domain Document objects through DocumentEntityMapper. Reads map the DAO's
 * entities back to domain objects, and writes map the domain object to an entity first. The class
 * holds no state of its own, and searchDocument picks one of four DAO queries from its folder and
 * type filters.
 */
package ralretia.tech.documentreader.framework.datasource.cache.implementation

import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.framework.datasource.cache.database.dao.DocumentDao
import ralretia.tech.documentreader.framework.datasource.cache.mappers.DocumentEntityMapper

class DocumentCacheImpl(
    private val documentDao: DocumentDao,
    private val documentEntityMapper: DocumentEntityMapper
) : DocumentCacheDataSource {
    override suspend fun getAllDocument(): List<Document> {
        return documentEntityMapper.toDomainList(documentDao.getDocument())
    }

    override suspend fun getDocumentFavorite(isFavorite: Boolean): List<Document> {
        return documentEntityMapper.toDomainList(documentDao.getDocumentFavorite(isFavorite))
    }

    override suspend fun getDocumentByType(type: String): List<Document> {
        return documentEntityMapper.toDomainList(documentDao.getDocumentByType(type))
    }

    override suspend fun getDocumentIsNew(isNew: Boolean): List<Document> {
        return documentEntityMapper.toDomainList(documentDao.getDocumentIsNew(isNew))
    }

    override suspend fun getDocumentByIdFolder(idFolder: Int): List<Document> {
        return documentEntityMapper.toDomainList(documentDao.getDocumentByIdFolder(idFolder))
    }

    override suspend fun getDocumentById(idDocument: Int): Document? {
        // A null from the DAO is returned as null without calling the mapper.
        return documentDao.getDocumentById(idDocument)?.let { documentEntityMapper.toDomain(it) }
    }

    /**
     * Each write converts the domain document to an entity with fromDomain before the DAO call.
     */
    override suspend fun updateDocument(document: Document) {
        return documentDao.updateDocument(documentEntityMapper.fromDomain(document))
    }

    override suspend fun addDocument(document: Document) {
        return documentDao.addDocument(documentEntityMapper.fromDomain(document))
    }

    override suspend fun removeDocument(document: Document) {
        return documentDao.removeDocument(documentEntityMapper.fromDomain(document))
    }

    /**
     * The name is passed unchanged to whichever query is chosen. For example, idFolder 3 with
     * typeMedia "All" runs searchDocumentIdFolder(name, 3).
     */
    override suspend fun searchDocument(
        name: String,
        idFolder: Int,
        typeMedia: String
    ): List<Document> {
        // idFolder == -1 matches any folder, typeMedia == "All" matches any type
        val results = when {
            // The == check on "All" is case-sensitive, so "all" falls into a type-filtered branch.
            idFolder == -1 && typeMedia == "All" -> {
                documentDao.searchDocumentAll(name)
            }
            idFolder != -1 && typeMedia == "All" -> {
                documentDao.searchDocumentIdFolder(name, idFolder)
            }
            idFolder == -1 && typeMedia != "All" -> {
                documentDao.searchDocumentType(name, typeMedia)
            }
            else -> {
                documentDao.searchDocumentIdFolderAndType(name, idFolder, typeMedia)
            }
        }

        // Every branch yields the same entity list, so the mapping happens once here.
        return documentEntityMapper.toDomainList(results)
    }
}
