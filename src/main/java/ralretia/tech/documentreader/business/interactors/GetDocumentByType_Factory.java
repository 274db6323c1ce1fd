/*
 * Builds GetDocumentByType objects on request by resolving the document cache data source provider
 * kept in the single field and passing its value into a new GetDocumentByType through newInstance.
 */
package ralretia.tech.documentreader.business.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource;

public final class GetDocumentByType_Factory implements Factory<GetDocumentByType> {
  private final Provider<DocumentCacheDataSource> documentCacheDataSourceProvider;

  public GetDocumentByType_Factory(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    this.documentCacheDataSourceProvider = documentCacheDataSourceProvider;
  }

  @Override
  public GetDocumentByType get() {
    // Resolution happens on every call, so a provider that throws makes this get throw and no
    // GetDocumentByType is created.
    return newInstance(documentCacheDataSourceProvider.get());
  }

  public static GetDocumentByType_Factory create(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    return new GetDocumentByType_Factory(documentCacheDataSourceProvider);
  }

  /**
   * Shared by get and by callers that construct directly; the single argument must be a document
   * cache data source, not a folder one.
   */
  public static GetDocumentByType newInstance(DocumentCacheDataSource documentCacheDataSource) {
    return new GetDocumentByType(documentCacheDataSource);
  }
}
