/*
 * Provides the forgot-password presenter with the UseCaseHandler, SharedPreferences and a
 * ForgotPassword use case that provideForgotpassUsecase builds from AppDataSource. The presenter
 * is exposed through ForgotPasswordContract.Presenter, so injection sites depend on the contract
 * rather than on the class.
 */
package com.ralnoza.mea.di.module

import android.content.SharedPreferences
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.registration.forgotpassword.ForgotPasswordContract
import com.ralnoza.mea.registration.forgotpassword.ForgotPasswordPresenter
import com.ralnoza.mea.registration.forgotpassword.domain.ForgotPassword
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

@Module
class ForgotPassModule {
    @Provides
    fun providePresenter(handler: UseCaseHandler, forgotpassword: ForgotPassword, prefs: SharedPreferences): ForgotPasswordContract.Presenter {
        return ForgotPasswordPresenter(handler, forgotpassword, prefs)
    }

    @Provides
    fun provideForgotpassUsecase(repo: AppDataSource): ForgotPassword {
        return ForgotPassword(repo)
    }
}
