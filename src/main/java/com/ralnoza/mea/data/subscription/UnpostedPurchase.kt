/*
 * Pairs an unposted-purchase flag with the billing library purchase, which may be null.
 */
package com.ralnoza.mea.data.subscription

import com.android.billingclient.api.Purchase

data class UnpostedPurchase(
    val hasUnpostedPurchase: Boolean,
    val purchase: Purchase?
)
