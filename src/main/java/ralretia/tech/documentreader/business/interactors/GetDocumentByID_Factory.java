/*
 * Creates GetDocumentByID objects: the stored document cache data source provider is resolved on
 * each get call and its value is handed to newInstance, which runs the GetDocumentByID
 * constructor.
 */
package ralretia.tech.documentreader.business.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource;

public final class GetDocumentByID_Factory implements Factory<GetDocumentByID> {
  private final Provider<DocumentCacheDataSource> documentCacheDataSourceProvider;

  public GetDocumentByID_Factory(Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    this.documentCacheDataSourceProvider = documentCacheDataSourceProvider;
  }

  @Override
  public GetDocumentByID get() {
    // No instance is cached in the factory, so two get calls yield two distinct GetDocumentByID
    // objects.
    return newInstance(documentCacheDataSourceProvider.get());
  }

  /**
   * Same result as calling the constructor; the constructor stores the provider without checking
   * it for null.
   */
  public static GetDocumentByID_Factory create(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    return new GetDocumentByID_Factory(documentCacheDataSourceProvider);
  }

  public static GetDocumentByID newInstance(DocumentCacheDataSource documentCacheDataSource) {
    return new GetDocumentByID(documentCacheDataSource);
  }
}
