/*
 * Takes an injected cache source and an injected network source, but declares no methods and has
 * no class body.
 */
package ralretia.tech.documentreader.business.interactors

import javax.inject.Inject
import ralretia.tech.documentreader.business.data.cache.abstraction.DummyCacheDataSource
import ralretia.tech.documentreader.business.data.network.abstraction.DummyNetworkDataSource

class GetDummies @Inject constructor(
    private val dummyCacheDataSource: DummyCacheDataSource,
    private val dummyNetworkDataSource: DummyNetworkDataSource
)
