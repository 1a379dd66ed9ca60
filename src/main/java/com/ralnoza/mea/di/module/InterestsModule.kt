/*
 * Dagger module for interests data and device registration. It holds the interests data source as
 * a component-wide singleton and offers a RegisterDevice binding that only injection points with a
 * matching name qualifier receive.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.interests.datasource.InterestsDataSource
import com.ralnoza.mea.interests.datasource.InterestsDataSourceImpl
import com.ralnoza.mea.interests.datasource.remote.InterestsService
import com.ralnoza.mea.splash.domain.RegisterDevice

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class InterestsModule {



    @Provides
    @Singleton
    fun providePresenter(interestsService: InterestsService, localDataSource: LocalDataSource): InterestsDataSource {
        return InterestsDataSourceImpl(interestsService, localDataSource)
    }

    @Provides
    @Named("interestsFragment")
    fun provideRegisterDevice(repo: AppDataSource): RegisterDevice {
        return RegisterDevice(repo)
    }
}
