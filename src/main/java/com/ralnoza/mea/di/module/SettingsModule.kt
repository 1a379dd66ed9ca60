/*
 * Creates the settings presenter behind SettingsContract.Presenter. It passes use cases for
 * logging out, unsubscribing, setting the language and reading app state, and it also passes
 * SharedPreferences and the AppDataSource directly. Logout is the only use case constructed in
 * this module.
 */
package com.ralnoza.mea.di.module

import android.content.SharedPreferences

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.selectlanguage.domain.SetLanguage
import com.ralnoza.mea.settings.SettingsContract
import com.ralnoza.mea.settings.SettingsPresenter
import com.ralnoza.mea.settings.domain.Logout
import com.ralnoza.mea.settings.domain.Unsubscribe
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class SettingsModule {

    /**
     * Unscoped, so every injection builds a new presenter along with a new Logout.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler, logout: Logout, prefs: SharedPreferences,
                         unsubscribe: Unsubscribe, setLanguage: SetLanguage, appState: GetAppState,
                         mRepository: AppDataSource): SettingsContract.Presenter {
        return SettingsPresenter(handler, logout, prefs, unsubscribe, setLanguage, appState, mRepository)
    }

    /**
     * This binding supplies Logout even though its name says Settings, because Dagger matches on
     * the return type, not the method name.
     */
    @Provides
    fun provideSettingsUsecase(repo: AppDataSource): Logout {
        return Logout(repo)
    }
}
