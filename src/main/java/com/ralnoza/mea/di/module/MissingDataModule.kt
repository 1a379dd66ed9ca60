/*
 * Dagger module for the missing-data step: it builds UpdateUserInfoDomain on the repository and a
 * FieldValidator from the Context, then injects both into MissingDataPresenter.
 */
package com.ralnoza.mea.di.module

import android.content.Context

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome_v2.domains.UpdateUserInfoDomain
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataPresenter
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator

import dagger.Module
import dagger.Provides

@Module
class MissingDataModule {

    @Provides
    fun providePresenter(handler: UseCaseHandler, appDataSource: AppDataSource, updateUserInfoDomain: UpdateUserInfoDomain, fieldValidator: FieldValidator):
            MissingDataPresenter = MissingDataPresenter(handler, appDataSource, updateUserInfoDomain, fieldValidator)

    /**
     * Unscoped, so each presenter gets its own UpdateUserInfoDomain around the shared repository.
     */
    @Provides
    fun provideUpdateUserInfoDomain(repository: AppDataSource): UpdateUserInfoDomain = UpdateUserInfoDomain(repository)

    /**
     * FieldValidator needs an Android Context, so the component must expose one. The same
     * unqualified binding can also satisfy the FieldValidator that LoginWithEmailModule requests.
     */
    @Provides
    fun provideFieldValidator(context: Context): FieldValidator = FieldValidator(context)

}
