/*
 * Converts documents between the cache entity and the domain model by copying all fourteen
 * properties one to one under the same names, with no checks or transformation, so a round trip in
 * either direction yields the same field values.
 */
package ralretia.tech.documentreader.framework.datasource.cache.mappers

import javax.inject.Inject

import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.framework.datasource.DomainMapper
import ralretia.tech.documentreader.framework.datasource.cache.model.DocumentEntity

class DocumentEntityMapper @Inject constructor() : DomainMapper<DocumentEntity, Document> {

    /**
     * Named arguments tie each field to its parameter by name, so reordering the constructor
     * parameters does not break the mapping; a property added to both classes is carried across
     * only once it is listed here and in fromDomain.
     */
    override fun toDomain(model: DocumentEntity): Document {
        return Document(
            idDocument = model.idDocument,
            idFolder = model.idFolder,
            name = model.name,
            uri = model.uri,
            path = model.path,
            pathFolder = model.pathFolder,
            typeMedia = model.typeMedia,
            typeMediaDetail = model.typeMediaDetail,
            isFavorite = model.isFavorite,
            isNew = model.isNew,
            numberPage = model.numberPage,
            size = model.size,
            timeCreated = model.timeCreated,
            timeModified = model.timeModified,
        )
    }

    override fun fromDomain(domainModel: Document): DocumentEntity {
        return DocumentEntity(
            idDocument = domainModel.idDocument,
            idFolder = domainModel.idFolder,
            name = domainModel.name,
            uri = domainModel.uri,
            path = domainModel.path,
            pathFolder = domainModel.pathFolder,
            typeMedia = domainModel.typeMedia,
            typeMediaDetail = domainModel.typeMediaDetail,
            isFavorite = domainModel.isFavorite,
            isNew = domainModel.isNew,
            numberPage = domainModel.numberPage,
            size = domainModel.size,
            timeCreated = domainModel.timeCreated,
            timeModified = domainModel.timeModified,
        )
    }

    /**
     * Both list helpers map element by element through the single-item methods, keeping order and
     * size; an empty list yields an empty list.
     */
    fun toDomainList(list: List<DocumentEntity>): List<Document> = list.map { toDomain(it) }

    fun fromDomainList(list: List<Document>): List<DocumentEntity> = list.map { fromDomain(it) }
}
