/*
 * Builds the language selection presenter along with the GetAppState and SetLanguage use cases,
 * each of which wraps AppDataSource. The presenter also receives AppDataSource directly, alongside
 * the use cases. provideAppState can also serve as the GetAppState source for the chat, checkout
 * and product detail presenters when they share a graph with this module.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.SelectLanguagePresenter
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.selectlanguage.domain.SetLanguage
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

@Module
class SelectLanguageModule {

    @Provides
    fun providePresenter(
            handler: UseCaseHandler,
            appStateGetter: GetAppState,
            setLanguage: SetLanguage,
            mRepository: AppDataSource
    ): SelectLanguagePresenter {
        return SelectLanguagePresenter(
               handler,
               appStateGetter,
               setLanguage, mRepository)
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
