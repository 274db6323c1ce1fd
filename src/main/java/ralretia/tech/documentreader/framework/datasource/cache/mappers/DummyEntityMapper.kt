/*
 * Converts between DummyEntity and Dummy by copying id, name and desc unchanged in each direction;
 * the list helpers apply the same copy to every element, so output keeps the input's order and
 * length.
 */
package ralretia.tech.documentreader.framework.datasource.cache.mappers

import javax.inject.Inject

import ralretia.tech.documentreader.business.domain.Dummy
import ralretia.tech.documentreader.framework.datasource.DomainMapper
import ralretia.tech.documentreader.framework.datasource.cache.model.DummyEntity

class DummyEntityMapper @Inject constructor() : DomainMapper<DummyEntity, Dummy> {

    override fun toDomain(model: DummyEntity): Dummy {
        return Dummy(
            id = model.id,
            name = model.name,
            desc = model.desc,
        )
    }

    override fun fromDomain(domainModel: Dummy): DummyEntity {
        return DummyEntity(
            id = domainModel.id,
            name = domainModel.name,
            desc = domainModel.desc,
        )
    }

    fun toDomainList(list: List<DummyEntity>): List<Dummy> = list.map { toDomain(it) }

    fun fromDomainList(list: List<Dummy>): List<DummyEntity> = list.map { fromDomain(it) }
}
