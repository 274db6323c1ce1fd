/*
 * Creates GetAllDocument objects on demand: get resolves the document cache data source provider
 * held since construction and wraps the value in a new GetAllDocument through newInstance.
 */
package ralretia.tech.documentreader.business.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource;

public final class GetAllDocument_Factory implements Factory<GetAllDocument> {
  private final Provider<DocumentCacheDataSource> documentCacheDataSourceProvider;

  public GetAllDocument_Factory(Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    this.documentCacheDataSourceProvider = documentCacheDataSourceProvider;
  }

  @Override
  public GetAllDocument get() {
    // The provider is resolved lazily here rather than in the constructor, so a provider's own
    // dependencies are not requested until a GetAllDocument is actually needed.
    return newInstance(documentCacheDataSourceProvider.get());
  }

  public static GetAllDocument_Factory create(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    return new GetAllDocument_Factory(documentCacheDataSourceProvider);
  }

  /**
   * Static so the same construction path serves both get and callers with an existing data source.
   */
  public static GetAllDocument newInstance(DocumentCacheDataSource documentCacheDataSource) {
    return new GetAllDocument(documentCacheDataSource);
  }
}
