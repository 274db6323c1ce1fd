/*
 * Hilt wiring for the singleton graph. One Room database supplies both DAOs, which the two cache
 * implementations wrap; the interactors receive those caches only through their interfaces.
 * Preferences, their editor and Glide are all built from the application context, not from an
 * activity's.
 */
package ralretia.tech.documentreader.framework.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ralretia.tech.documentreader.business.data.cache.abstraction.DocumentCacheDataSource
import ralretia.tech.documentreader.business.data.cache.abstraction.FolderCacheDataSource
import ralretia.tech.documentreader.framework.datasource.cache.database.AppDatabase
import ralretia.tech.documentreader.framework.datasource.cache.database.dao.DocumentDao
import ralretia.tech.documentreader.framework.datasource.cache.database.dao.FolderDao
import ralretia.tech.documentreader.framework.datasource.cache.implementation.DocumentCacheImpl
import ralretia.tech.documentreader.framework.datasource.cache.implementation.FolderCacheImpl
import ralretia.tech.documentreader.framework.datasource.cache.mappers.DocumentEntityMapper
import ralretia.tech.documentreader.framework.datasource.cache.mappers.FolderEntityMapper

/**
 * What the @Inject constructors ask for: the Room cache and its data sources, the preferences
 * behind PrefUtil and Glide's RequestManager, one of each for the app.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * A singleton, so every DAO and cache shares one database instance. The file name is fixed, so
     * changing it would open a new, empty database.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "document_reader.db").build()

    /**
     * Unscoped, but every DAO comes from the single database above.
     */
    @Provides
    fun provideDocumentDao(db: AppDatabase): DocumentDao = db.documentDao()

    @Provides
    fun provideFolderDao(db: AppDatabase): FolderDao = db.folderDao()

    /**
     * The interactors see only DocumentCacheDataSource, so swapping the implementation means
     * changing this provider alone.
     */
    @Singleton
    @Provides
    fun provideDocumentCache(dao: DocumentDao, mapper: DocumentEntityMapper): DocumentCacheDataSource =
        DocumentCacheImpl(dao, mapper)

    /**
     * Same arrangement for folders: a singleton implementation exposed through its interface.
     */
    @Singleton
    @Provides
    fun provideFolderCache(dao: FolderDao, mapper: FolderEntityMapper): FolderCacheDataSource =
        FolderCacheImpl(dao, mapper)

    /**
     * A single preferences file named after the package, private to the app.
     */
    @Singleton
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * One Editor is shared by every class that injects it. Edits staged by one class are written
     * by whichever class next calls apply or commit.
     */
    @Singleton
    @Provides
    fun provideEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor =
        sharedPreferences.edit()

    /**
     * Tied to the application context, so image loads do not follow any screen's lifecycle and are
     * not cancelled when a screen stops.
     */
    @Singleton
    @Provides
    fun provideGlide(@ApplicationContext context: Context): RequestManager = Glide.with(context)
}
