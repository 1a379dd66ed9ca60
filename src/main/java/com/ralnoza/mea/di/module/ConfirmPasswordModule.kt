/*
 * Gives Dagger the confirm-password presenter, built from the UseCaseHandler and a ConfirmPassword
 * use case. ConfirmPassword has no provider in this module, so it must come from elsewhere in the
 * graph, such as EnterCodeModule.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.registration.forgotpassword.confirmpassword.ConfirmPasswordContract
import com.ralnoza.mea.registration.forgotpassword.confirmpassword.ConfirmPasswordPresenter
import com.ralnoza.mea.registration.forgotpassword.domain.ConfirmPassword
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

@Module
class ConfirmPasswordModule {
    @Provides
    fun providePresenter(handler: UseCaseHandler, confirmPassword: ConfirmPassword): ConfirmPasswordContract.Presenter {
        return ConfirmPasswordPresenter(handler, confirmPassword)
    }
}
