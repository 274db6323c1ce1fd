/*
 * Empty marker interface for a cache source with no methods.
 */
package ralretia.tech.documentreader.business.data.cache.abstraction

interface DummyCacheDataSource
