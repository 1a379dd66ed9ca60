/*
 * Builds the OTP popup presenter for phone sign-in: the app repository feeds SubmitOTPDomain,
 * which is passed with the UseCaseHandler into PinPresenter; neither provider is scoped, so each
 * request creates fresh instances.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome_v2.domains.SubmitOTPDomain
import com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup.PinPresenter
import dagger.Module
import dagger.Provides

@Module
class PinModule {

    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        submitOTPDomain: SubmitOTPDomain
    ): PinPresenter {
        return PinPresenter(
            handler,
            submitOTPDomain
        )
    }

    @Provides
    fun providesSubmitOTPDomain(
        mRepository: AppDataSource
    ): SubmitOTPDomain {
        return SubmitOTPDomain(mRepository)
    }

}
