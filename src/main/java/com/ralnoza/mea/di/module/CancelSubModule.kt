/*
 * Binds the cancel-subscription presenter contract to its implementation, which is built from the
 * app data source alone, with no use-case handler.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.cancel_subscription.CancelSubContract
import com.ralnoza.mea.cancel_subscription.CancelSubPresenter
import com.ralnoza.mea.data.AppDataSource

import dagger.Module
import dagger.Provides

@Module
class CancelSubModule {

    @Provides
    fun provideCancelSubPresenter(appdata: AppDataSource): CancelSubContract.Presenter {
        return CancelSubPresenter(appdata)
    }
}
