/*
 * Supplies three billing use cases, UpdateInAppPurchase, SaveSubscription and
 * PostSubscriptionToBranch. Each is built on the shared AppDataSource, and no presenter is bound
 * here.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.billing.domain.PostSubscriptionToBranch
import com.ralnoza.mea.billing.domain.SaveSubscription
import com.ralnoza.mea.billing.domain.UpdateInAppPurchase
import com.ralnoza.mea.data.AppDataSource

import dagger.Module
import dagger.Provides

@Module
class SubscriptionUpdateModule {
    /**
     * Unscoped: every injection constructs a new instance of the use case.
     */
    @Provides
    fun provideUsecase(repo: AppDataSource): UpdateInAppPurchase {
        return UpdateInAppPurchase(repo)
    }

    @Provides
    fun provideSaveUsecase(repo: AppDataSource): SaveSubscription {
        return SaveSubscription(repo)
    }
    @Provides
    fun providePostToBranch(repo: AppDataSource): PostSubscriptionToBranch {
        return PostSubscriptionToBranch(repo)
    }
}
