/*
 * Records a purchase attempt's IAPResult together with its RevenueCat Package. errorCode and
 * errorDescription default to "".
 */
package com.ralnoza.mea.data.model.subscription

import com.ralnoza.mea.billing.revenuecat.IAPResult
import com.revenuecat.purchases.Package

data class SubscriptionEventTracker(
    val iapResult: IAPResult,
    val errorCode: String? = "",
    val errorDescription: String? = "",
    val packageInfo: Package
)
