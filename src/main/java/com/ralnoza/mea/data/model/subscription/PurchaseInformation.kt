/*
 * Bundles what is known about one purchase, including the Play Billing Purchase. Every field may
 * be null.
 */
package com.ralnoza.mea.data.model.subscription

import com.android.billingclient.api.Purchase

class PurchaseInformation(
    val paymentSource: Int?,
    val productId: Int?,
    val billingOption: BillingOption?,
    val storeData: Purchase?
)
