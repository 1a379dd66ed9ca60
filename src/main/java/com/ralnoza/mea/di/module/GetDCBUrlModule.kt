package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.dcb.DcbContract
import com.ralnoza.mea.dcb.DcbPresenter
import com.ralnoza.mea.dcb.domains.GetDCBUrl
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

/**
 * This is Dagger's Module class which is responsible for injecting and creating dependencies
 * for the DCB url
 */
@Module
class GetDCBUrlModule {

    /**
     * Unscoped, so each DCB screen gets its own presenter and GetDCBUrl, built from the
     * component's AppDataSource.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getDCBUrl: GetDCBUrl
    ): DcbContract.Presenter {
        return DcbPresenter(handler, getDCBUrl)
    }

    @Provides
    fun provideGetDCBUrl(
        repo: AppDataSource
    ): GetDCBUrl {
        return GetDCBUrl(
            repo
        )
    }
}
