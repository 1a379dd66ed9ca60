/*
 * Wires the buy-points screen: the presenter receives the use-case handler, three points use
 * cases, the subscription prompt and the app-state use case. Every use case defined here wraps the
 * same AppDataSource, and GetAppState is supplied by AppModule. All providers here are unscoped,
 * so each presenter injection builds fresh use-case instances.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.userpoints.BuyPointsPresenter
import com.ralnoza.mea.userpoints.domain.BuyPointsPack
import com.ralnoza.mea.userpoints.domain.GetPointsPack
import com.ralnoza.mea.userpoints.domain.GetUserPoints
import com.ralnoza.mea.userpoints.domain.SubscriptionInlinePrompt
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class BuyPointsModule {

    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getUserPoints: GetUserPoints,
        getPointsPack: GetPointsPack,
        buyPointsPack: BuyPointsPack,
        subscriptionInlinePrompt: SubscriptionInlinePrompt,
        getAppState: GetAppState
    ): BuyPointsPresenter {
        // Arguments are positional and must follow the order of the presenter constructor.
        return BuyPointsPresenter(
            handler,
            getUserPoints, getPointsPack, buyPointsPack, subscriptionInlinePrompt, getAppState
        )
    }

    /**
     * Each use case below takes the repository as its only dependency.
     */
    @Provides
    fun provideGetUserPoints(repo: AppDataSource): GetUserPoints {
        return GetUserPoints(repo)
    }

    @Provides
    fun provideGetPointsPack(repo: AppDataSource): GetPointsPack {
        return GetPointsPack(repo)
    }

    @Provides
    fun provideBuyPointsPack(repo: AppDataSource): BuyPointsPack {
        return BuyPointsPack(repo)
    }

    @Provides
    fun provideSubscriptionInlinePrompt(repo: AppDataSource): SubscriptionInlinePrompt {
        return SubscriptionInlinePrompt(repo)
    }
}
