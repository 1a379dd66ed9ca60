/*
 * Assembles the v2 search data layer in two steps. The network service is wrapped into a remote
 * data source, and that source is then combined with the local data source into the
 * SearchDataSource repository. Both bindings are singletons, so the repository and its remote
 * source are each created once per component.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.search_v2.datasource.SearchDataSource
import com.ralnoza.mea.search_v2.datasource.SearchDataSourceImpl
import com.ralnoza.mea.search_v2.datasource.SearchNetworkService
import com.ralnoza.mea.search_v2.datasource.SearchRemoteDataSource
import com.ralnoza.mea.search_v2.datasource.SearchRemoteDataSourceImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class SearchV2Module {
    @Provides
    @Singleton
    fun provideSearchRemoteDataSource(service: SearchNetworkService): SearchRemoteDataSource {
        return SearchRemoteDataSourceImpl(service)
    }

    /**
     * Callers that ask for SearchDataSource receive SearchDataSourceImpl, and its remote
     * dependency is the singleton from provideSearchRemoteDataSource.
     */
    @Provides
    @Singleton
    fun provideSearchRepository(
        remoteDataSource: SearchRemoteDataSource,
        localDataSource: LocalDataSource
    )
            : SearchDataSource {
        return SearchDataSourceImpl(remoteDataSource,localDataSource)
    }
}
