/*
 * Builds SyncDataLocal objects from three dependencies: an Android Context, the document cache
 * data source and the folder cache data source. The constructor only stores the three providers;
 * each get call resolves all of them, Context first, then documents, then folders, and newInstance
 * passes the values to the SyncDataLocal constructor in that same order. No value is cached, so
 * every get yields a new SyncDataLocal.
 */
package ralretia.tech.documentreader.business.interactors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource;
import ralretia.tech.documentreader.business.data.cache.abstraction.FolderCacheDataSource;

public final class SyncDataLocal_Factory implements Factory<SyncDataLocal> {
  /**
   * Provides the Context handed to SyncDataLocal as its first constructor argument.
   */
  private final Provider<Context> applicationProvider;

  private final Provider<DocumentCacheDataSource> documentCacheDataSourceProvider;

  private final Provider<FolderCacheDataSource> folderCacheDataSourceProvider;

  public SyncDataLocal_Factory(Provider<Context> applicationProvider,
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider,
      Provider<FolderCacheDataSource> folderCacheDataSourceProvider) {
    this.applicationProvider = applicationProvider;
    this.documentCacheDataSourceProvider = documentCacheDataSourceProvider;
    this.folderCacheDataSourceProvider = folderCacheDataSourceProvider;
  }

  @Override
  public SyncDataLocal get() {
    // Providers are resolved left to right: applicationProvider, then the document provider, then
    // the folder provider; if an earlier one throws, the later ones are never called and no
    // SyncDataLocal is built.
    return newInstance(applicationProvider.get(), documentCacheDataSourceProvider.get(), folderCacheDataSourceProvider.get());
  }

  /**
   * Equivalent to the constructor; the three providers must be given in Context, document, folder
   * order, which the distinct parameter types enforce.
   */
  public static SyncDataLocal_Factory create(Provider<Context> applicationProvider,
      Provider<DocumentCacheDataSource> documentCacheDataSourceProvider,
      Provider<FolderCacheDataSource> folderCacheDataSourceProvider) {
    return new SyncDataLocal_Factory(applicationProvider, documentCacheDataSourceProvider, folderCacheDataSourceProvider);
  }

  /**
   * Argument order must stay Context, document cache, folder cache to match the SyncDataLocal
   * constructor it calls.
   */
  public static SyncDataLocal newInstance(Context application,
      DocumentCacheDataSource documentCacheDataSource,
      FolderCacheDataSource folderCacheDataSource) {
    return new SyncDataLocal(application, documentCacheDataSource, folderCacheDataSource);
  }
}
