/*
 * Supplies GetDocumentByFolder objects by keeping a document cache data source provider and,
 * whenever get is called, resolving it and constructing a new GetDocumentByFolder from the result
 * through newInstance.
 */
package ralretia.tech.documentreader.business.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource;

public final class GetDocumentByFolder_Factory implements Factory<GetDocumentByFolder> {
  private final Provider<DocumentCacheDataSource> documentCacheDataSourceProvider;

  public GetDocumentByFolder_Factory(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    this.documentCacheDataSourceProvider = documentCacheDataSourceProvider;
  }

  @Override
  public GetDocumentByFolder get() {
    // The data source is fetched at call time, so each GetDocumentByFolder receives whatever the
    // provider returns at that moment rather than a value captured when the factory was built.
    return newInstance(documentCacheDataSourceProvider.get());
  }

  public static GetDocumentByFolder_Factory create(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    return new GetDocumentByFolder_Factory(documentCacheDataSourceProvider);
  }

  /**
   * Can be called without a factory when the data source is already in hand.
   */
  public static GetDocumentByFolder newInstance(DocumentCacheDataSource documentCacheDataSource) {
    return new GetDocumentByFolder(documentCacheDataSource);
  }
}
