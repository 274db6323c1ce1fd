/*
 * Supplies GetFavoriteDocument objects: the factory holds one document cache data source provider,
 * and each get call resolves it and builds a new GetFavoriteDocument from the value through
 * newInstance.
 */
package ralretia.tech.documentreader.business.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource;

public final class GetFavoriteDocument_Factory implements Factory<GetFavoriteDocument> {
  private final Provider<DocumentCacheDataSource> documentCacheDataSourceProvider;

  public GetFavoriteDocument_Factory(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    this.documentCacheDataSourceProvider = documentCacheDataSourceProvider;
  }

  @Override
  public GetFavoriteDocument get() {
    // Resolved per call rather than once, so the factory itself keeps no GetFavoriteDocument and
    // returns a new one each time.
    return newInstance(documentCacheDataSourceProvider.get());
  }

  public static GetFavoriteDocument_Factory create(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    return new GetFavoriteDocument_Factory(documentCacheDataSourceProvider);
  }

  /**
   * Usable directly when a data source already exists, bypassing the provider entirely.
   */
  public static GetFavoriteDocument newInstance(DocumentCacheDataSource documentCacheDataSource) {
    return new GetFavoriteDocument(documentCacheDataSource);
  }
}
