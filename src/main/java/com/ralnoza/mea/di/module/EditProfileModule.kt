/*
 * Provides the EditProfile use case built over AppDataSource; it is unscoped, so each injection
 * creates a new instance.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.settings.editprofile.domain.EditProfile
import dagger.Module
import dagger.Provides

@Module
class EditProfileModule {
    @Provides
    fun provideEditProfile(
        repo: AppDataSource
    ): EditProfile {
        return EditProfile(
            repo
        )
    }
}
