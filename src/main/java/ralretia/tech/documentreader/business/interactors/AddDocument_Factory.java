/*
 * Supplies AddDocument objects: the factory keeps a provider for the document cache data source
 * and, on each get call, resolves that provider and hands its result to a new AddDocument.
 */
package ralretia.tech.documentreader.business.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource;

public final class AddDocument_Factory implements Factory<AddDocument> {
  private final Provider<DocumentCacheDataSource> documentCacheDataSourceProvider;

  public AddDocument_Factory(Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    this.documentCacheDataSourceProvider = documentCacheDataSourceProvider;
  }

  @Override
  public AddDocument get() {
    // The provider is asked for its value only when get runs, never in the constructor, so a null
    // provider fails here with a NullPointerException.
    return newInstance(documentCacheDataSourceProvider.get());
  }

  public static AddDocument_Factory create(
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider) {
    return new AddDocument_Factory(documentCacheDataSourceProvider);
  }

  public static AddDocument newInstance(DocumentCacheDataSource documentCacheDataSource) {
    return new AddDocument(documentCacheDataSource);
  }
}
