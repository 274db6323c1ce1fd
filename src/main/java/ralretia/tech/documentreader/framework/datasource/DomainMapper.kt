/*
 * Two-way conversion between a storage model and its domain model.
 */
package ralretia.tech.documentreader.framework.datasource

interface DomainMapper<T, DomainModel> {
    fun toDomain(model: T): DomainModel

    fun fromDomain(domainModel: DomainModel): T
}
