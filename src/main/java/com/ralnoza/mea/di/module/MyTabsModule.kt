/*
 * Dagger module binding MyTabContract.Presenter to MyTabsPresenter.
 */
package com.ralnoza.mea.di.module

import android.content.Context

import com.ralnoza.mea.analytics.ReportAdvId
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.my_Tabs.MyTabContract
import com.ralnoza.mea.my_Tabs.MyTabsPresenter
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class MyTabsModule {

    /**
     * The presenter is built from an Android Context, the handler, the repository, the app-state
     * use case and ReportAdvId. It is exposed only through the contract interface, so callers must
     * inject MyTabContract.Presenter.
     */
    @Provides
    fun providePresenter(context: Context, handler: UseCaseHandler ,appDataSource: AppDataSource, getAppState: GetAppState, reportAdvId: ReportAdvId):
            MyTabContract.Presenter = MyTabsPresenter(context, handler, appDataSource, getAppState, reportAdvId)

}
