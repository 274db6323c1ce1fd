/*
 * Empty network source interface; GetDummies takes one through injection.
 */
package ralretia.tech.documentreader.business.data.network.abstraction

interface DummyNetworkDataSource
