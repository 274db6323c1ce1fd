/*
 * Builds GetDummies objects from two dependencies, a dummy cache data source and a dummy network
 * data source, each kept behind its own provider. On every get call both providers are resolved
 * and their values passed, cache first and network second, to newInstance, which forwards them in
 * that same order to the GetDummies constructor.
 */
package ralretia.tech.documentreader.business.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.DummyCacheDataSource;
import ralretia.tech.documentreader.business.data.network.abstraction.DummyNetworkDataSource;

public final class GetDummies_Factory implements Factory<GetDummies> {
  private final Provider<DummyCacheDataSource> dummyCacheDataSourceProvider;

  private final Provider<DummyNetworkDataSource> dummyNetworkDataSourceProvider;

  public GetDummies_Factory(Provider<DummyCacheDataSource> dummyCacheDataSourceProvider,
      Provider<DummyNetworkDataSource> dummyNetworkDataSourceProvider) {
    this.dummyCacheDataSourceProvider = dummyCacheDataSourceProvider;
    this.dummyNetworkDataSourceProvider = dummyNetworkDataSourceProvider;
  }

  @Override
  public GetDummies get() {
    // Java evaluates arguments left to right, so the cache provider is always resolved before the
    // network provider; if the cache provider throws, the network provider is never asked.
    return newInstance(dummyCacheDataSourceProvider.get(), dummyNetworkDataSourceProvider.get());
  }

  public static GetDummies_Factory create(
      Provider<DummyCacheDataSource> dummyCacheDataSourceProvider,
      Provider<DummyNetworkDataSource> dummyNetworkDataSourceProvider) {
    return new GetDummies_Factory(dummyCacheDataSourceProvider, dummyNetworkDataSourceProvider);
  }

  /**
   * Parameter order here must match the GetDummies constructor, cache source then network source;
   * swapping them would not compile since the two types differ.
   */
  public static GetDummies newInstance(DummyCacheDataSource dummyCacheDataSource,
      DummyNetworkDataSource dummyNetworkDataSource) {
    return new GetDummies(dummyCacheDataSource, dummyNetworkDataSource);
  }
}
