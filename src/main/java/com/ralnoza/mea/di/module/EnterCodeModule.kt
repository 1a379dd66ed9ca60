/*
 * Provides the enter-code presenter, which takes the UseCaseHandler, a ConfirmPassword use case
 * and SharedPreferences. confirmUseCase builds that ConfirmPassword from AppDataSource, while
 * SharedPreferences must come from another module in the graph.
 */
package com.ralnoza.mea.di.module

import android.content.SharedPreferences
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.registration.forgotpassword.domain.ConfirmPassword
import com.ralnoza.mea.registration.forgotpassword.entercode.EnterCodeContract
import com.ralnoza.mea.registration.forgotpassword.entercode.EnterCodePresenter
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

@Module
class EnterCodeModule {
    @Provides
    fun providePresenter(handler: UseCaseHandler, confirmPassword: ConfirmPassword, prefs: SharedPreferences): EnterCodeContract.Presenter {
        return EnterCodePresenter(handler, confirmPassword, prefs)
    }

    /**
     * Because this provider is unscoped, each request yields a new ConfirmPassword.
     */
    @Provides
    fun confirmUseCase(repo: AppDataSource): ConfirmPassword {
        return ConfirmPassword(repo)
    }
}
