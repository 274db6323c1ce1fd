/*
 * Builds DeleteDocument objects by resolving the stored document cache data source provider on
 * every get call and passing the value into newInstance, which calls the constructor.
 */
package ralretia.tech.documentreader.business.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource;

public final class DeleteDocument_Factory implements Factory<DeleteDocument> {
  private final Provider<DocumentCacheDataSource> documentCacheDataSourceProvider;

  public DeleteDocument_Factory(Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    this.documentCacheDataSourceProvider = documentCacheDataSourceProvider;
  }

  @Override
  public DeleteDocument get() {
    // Each call creates a fresh DeleteDocument; whether the data source passed in is shared
    // between calls depends on the provider.
    return newInstance(documentCacheDataSourceProvider.get());
  }

  public static DeleteDocument_Factory create(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    return new DeleteDocument_Factory(documentCacheDataSourceProvider);
  }

  /**
   * Lets a caller that already holds a data source build a DeleteDocument directly, skipping the
   * provider.
   */
  public static DeleteDocument newInstance(DocumentCacheDataSource documentCacheDataSource) {
    return new DeleteDocument(documentCacheDataSource);
  }
}
