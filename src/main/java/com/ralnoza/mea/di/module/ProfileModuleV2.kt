/*
 * Wires the edit-profile data layer. A remote source over the shared NetworkService and a local
 * source over SharedPreferences are each created once. The two are combined into a
 * ProfileRepository, which is exposed to consumers as ProfileDataSource.
 */
package com.ralnoza.mea.di.module

import android.content.SharedPreferences
import com.ralnoza.mea.data.datasource.remote.app.NetworkService
import com.ralnoza.mea.settings.editprofile.data.ProfileDataSource
import com.ralnoza.mea.settings.editprofile.data.ProfileLocalDataSource
import com.ralnoza.mea.settings.editprofile.data.ProfileLocalDataSourceImpl
import com.ralnoza.mea.settings.editprofile.data.ProfileRemoteDataSource
import com.ralnoza.mea.settings.editprofile.data.ProfileRemoteDataSourceImpl
import com.ralnoza.mea.settings.editprofile.data.ProfileRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ProfileModuleV2 {

    @Provides
    @Singleton
    fun provideProfileRemoteDataSource(
        service: NetworkService
    ): ProfileRemoteDataSource 
= ProfileRemoteDataSourceImpl(service)
    

    @Provides
    @Singleton
    fun provideProfileLocalDataSource(
        prefs: SharedPreferences
    ): ProfileLocalDataSource 
= ProfileLocalDataSourceImpl(prefs)
    

    /**
     * Dagger resolves both sources first; since all three providers are singletons, the repository
     * and any other consumer of either source share the same instances.
     */
    @Provides
    @Singleton
    fun provideProfileRepository(
        remoteDataSource: ProfileRemoteDataSource,
        localDataSource: ProfileLocalDataSource
    ): ProfileDataSource 
= ProfileRepository(remoteDataSource, localDataSource)
    
}
