/*
 * Produces GetAllFolder objects, the one factory here built on the folder cache data source rather
 * than the document one; get resolves that provider and passes the value to newInstance.
 */
package ralretia.tech.documentreader.business.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ralretia.tech.documentreader.business.data.cache.abstraction.FolderCacheDataSource;

public final class GetAllFolder_Factory implements Factory<GetAllFolder> {
  private final Provider<FolderCacheDataSource> folderCacheDataSourceProvider;

  public GetAllFolder_Factory(Provider<FolderCacheDataSource> folderCacheDataSourceProvider) {
    this.folderCacheDataSourceProvider = folderCacheDataSourceProvider;
  }

  @Override
  public GetAllFolder get() {
    // A new GetAllFolder is made on every call; a null provider stored by the constructor only
    // surfaces here as a NullPointerException.
    return newInstance(folderCacheDataSourceProvider.get());
  }

  public static GetAllFolder_Factory create(
      Provider<FolderCacheDataSource> folderCacheDataSourceProvider) {
    return new GetAllFolder_Factory(folderCacheDataSourceProvider);
  }

  public static GetAllFolder newInstance(FolderCacheDataSource folderCacheDataSource) {
    return new GetAllFolder(folderCacheDataSource);
  }
}
