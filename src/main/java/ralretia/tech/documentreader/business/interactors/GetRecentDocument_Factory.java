/*
 * Creates GetRecentDocument objects by resolving the stored document cache data source provider
 * each time get runs and passing the value to newInstance, which constructs the GetRecentDocument.
 */
package ralretia.tech.documentreader.business.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource;

public final class GetRecentDocument_Factory implements Factory<GetRecentDocument> {
  private final Provider<DocumentCacheDataSource> documentCacheDataSourceProvider;

  public GetRecentDocument_Factory(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    this.documentCacheDataSourceProvider = documentCacheDataSourceProvider;
  }

  @Override
  public GetRecentDocument get() {
    // Deferring provider resolution to this call means the data source is obtained only when a
    // GetRecentDocument is requested; a null provider fails here.
    return newInstance(documentCacheDataSourceProvider.get());
  }

  public static GetRecentDocument_Factory create(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    return new GetRecentDocument_Factory(documentCacheDataSourceProvider);
  }

  /**
   * Static so it can serve both get and callers holding a ready data source.
   */
  public static GetRecentDocument newInstance(DocumentCacheDataSource documentCacheDataSource) {
    return new GetRecentDocument(documentCacheDataSource);
  }
}
