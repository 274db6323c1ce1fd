package ralretia.tech.documentreader.framework.datasource.cache.mappers

import javax.inject.Inject

import ralretia.tech.documentreader.business.domain.Folder
import ralretia.tech.documentreader.framework.datasource.DomainMapper
import ralretia.tech.documentreader.framework.datasource.cache.model.FolderEntity

/**
 * Maps only idFolder and name; both directions must stay in step so a folder survives a save and
 * reload unchanged.
 */
class FolderEntityMapper @Inject constructor() : DomainMapper<FolderEntity, Folder> {

    override fun toDomain(model: FolderEntity): Folder {
        return Folder(
            idFolder = model.idFolder,
            name = model.name,
        )
    }

    override fun fromDomain(domainModel: Folder): FolderEntity {
        return FolderEntity(
            idFolder = domainModel.idFolder,
            name = domainModel.name,
        )
    }

    /**
     * Preserves order and length; an empty input gives an empty result.
     */
    fun toDomainList(list: List<FolderEntity>): List<Folder> = list.map { toDomain(it) }

    fun fromDomainList(list: List<Folder>): List<FolderEntity> = list.map { fromDomain(it) }
}
