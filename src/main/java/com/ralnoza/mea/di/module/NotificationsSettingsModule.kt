/*
 * Supplies the notification settings presenter, built around the shared app repository; with no
 * scope annotation, each injection gets a new presenter instance.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.settings.notifications.NotificationSettingsContract
import com.ralnoza.mea.settings.notifications.NotificationsSettingsPresenter
import dagger.Module
import dagger.Provides

@Module
class NotificationsSettingsModule {

    @Provides
    fun providePresenter(
        appDataSource: AppDataSource
    ): NotificationSettingsContract.Presenter {
        return NotificationsSettingsPresenter(
            appDataSource
        )
    }
}
