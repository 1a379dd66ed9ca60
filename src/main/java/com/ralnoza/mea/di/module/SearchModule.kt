/*
 * Builds the search screen's presenter from a UseCaseHandler and a GetSearchResult use case, which
 * is constructed here around AppDataSource.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.search.SearchPresenter
import com.ralnoza.mea.search.domain.GetSearchResult
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class SearchModule {

    /**
     * Unscoped: each injection builds a new presenter and, through provideSearchUsecase, a new
     * GetSearchResult.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler, searchGetter: GetSearchResult): SearchPresenter {
        return SearchPresenter(handler, searchGetter)
    }

    @Provides
    fun provideSearchUsecase(repo: AppDataSource) :GetSearchResult{
        return GetSearchResult(repo)
    }
}
