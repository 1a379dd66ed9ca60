/*
 * Tells Dagger how to build the checkout presenter: CheckoutUseCase is made from AppDataSource and
 * then passed, with the UseCaseHandler and GetAppState, into CheckoutPresenter. The presenter is
 * provided as its concrete class, so injection sites must ask for CheckoutPresenter itself rather
 * than for a contract interface.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.checkout.CheckoutPresenter
import com.ralnoza.mea.checkout.domain.CheckoutUseCase
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

@Module
class CheckoutModule {
    @Provides
    fun provideCheckoutPresenter(handler: UseCaseHandler,
                                 checkout: CheckoutUseCase,
                                 getAppState: GetAppState): CheckoutPresenter {
        return CheckoutPresenter(handler, checkout, getAppState)
    }

    @Provides
    fun provideCheckout(repo: AppDataSource): CheckoutUseCase {
        return CheckoutUseCase(repo)
    }
}
