/*
 * Supplies the activation screen presenter to Dagger, built from the shared use-case handler, the
 * app data source and the account-linking use case.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.activation_screen.ActivationPresenter
import com.ralnoza.mea.activation_screen.domain.LinkAccount
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class ActivationModule  {
    /**
     * Unscoped, so each injection site gets a new presenter.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler,
                         mRepository: AppDataSource,
                         linkAccount: LinkAccount): ActivationPresenter {
        return ActivationPresenter(handler, mRepository, linkAccount)
    }
}
