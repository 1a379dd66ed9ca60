/*
 * Builds the application-wide dependency graph from the Application instance: the context, the two
 * named RxJava schedulers, storage objects and a few shared helpers. Singleton providers hand out
 * one instance per component, while the others create a fresh object on every request.
 * LocalDataSource is assembled from the in-memory Room database's DAO, the default shared
 * preferences, the context and the persistent AppLocalDatabase, so those singletons are created
 * before it.
 */
package com.ralnoza.mea.di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.room.Room

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.local.MyDatabase
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.selectlanguage.domain.SetLanguage
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.utils.broadcastmanager.BroadcastManager

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named
import javax.inject.Singleton

/**
 * This is a Dagger module. We use this to pass in the context dependency to the app.
 */
@Module
class AppModule(private val app: Application) {

    companion object {
        const val ObserverScheduler = "observer_scheduler"
        const val SubscriberScheduler = "subscriber_scheduler"
    }

    @Provides
    @Singleton
    fun provideContext(): Context {
        return app
    }

    /**
     * Background IO pool on which subscriptions run.
     */
    @Provides
    @Named(SubscriberScheduler)
    fun provideSubscriberScheduler(): Scheduler {
        return Schedulers.io()
    }

    /**
     * Results are delivered on the Android main thread.
     */
    @Provides
    @Named(ObserverScheduler)
    fun provideObserverScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    @Provides
    @Singleton
    fun provideLocalDataSource(
        database: MyDatabase,
        prefs: SharedPreferences, context: Context,
        appLocalDatabase: AppLocalDatabase
    ): LocalDataSource {
        return LocalDataSource(database.dataDao(), prefs, context, appLocalDatabase)
    }

    /**
     * Built in memory, so its contents vanish when the process ends; Room is told to allow queries
     * on the main thread instead of rejecting them.
     */
    @Provides
    @Singleton
    fun provideDatabase(): MyDatabase {
        return Room.inMemoryDatabaseBuilder(app, MyDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @Provides
    @Singleton
    fun provideAppLocalDatabase(): AppLocalDatabase {
        return AppLocalDatabase.getInstance(app)
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(app)
    }

    @Provides
    @Singleton
    fun provideUsecaseHandler(): UseCaseHandler {
        return UseCaseHandler()
    }

    /**
     * Unscoped, like the two use-case providers below, so each request returns a new object.
     */
    @Provides
    fun provideBroadcastManager(): BroadcastManager {
        return BroadcastManager()
    }

    @Provides
    fun provideAppState(repo: AppDataSource): GetAppState {
        return GetAppState(repo)
    }

    @Provides
    fun provideSetLanguage(repo: AppDataSource): SetLanguage {
        return SetLanguage(repo)
    }
}
