/*
 * Supplies UpdateDocument objects: get resolves the document cache data source provider kept since
 * construction and passes the value to newInstance, which builds a new UpdateDocument.
 */
package ralretia.tech.documentreader.business.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource;

public final class UpdateDocument_Factory implements Factory<UpdateDocument> {
  private final Provider<DocumentCacheDataSource> documentCacheDataSourceProvider;

  public UpdateDocument_Factory(Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    this.documentCacheDataSourceProvider = documentCacheDataSourceProvider;
  }

  @Override
  public UpdateDocument get() {
    // Each call resolves the provider afresh and creates a separate UpdateDocument; the factory
    // stores nothing but the provider.
    return newInstance(documentCacheDataSourceProvider.get());
  }

  public static UpdateDocument_Factory create(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    return new UpdateDocument_Factory(documentCacheDataSourceProvider);
  }

  /**
   * Lets callers construct directly from an existing data source without going through a provider.
   */
  public static UpdateDocument newInstance(DocumentCacheDataSource documentCacheDataSource) {
    return new UpdateDocument(documentCacheDataSource);
  }
}
