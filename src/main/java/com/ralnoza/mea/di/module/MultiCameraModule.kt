/*
 * Provides the multi-camera angles presenter, which needs only the UseCaseHandler; nothing here is
 * scoped, so each injection gets a new presenter.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.player.multi_camera_angles.MultiCameraAnglesPresenter
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

@Module
class MultiCameraModule {
    @Provides
    fun providePresenter(handler: UseCaseHandler): MultiCameraAnglesPresenter {
        return MultiCameraAnglesPresenter(handler)
    }
}
