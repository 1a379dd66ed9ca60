package com.ralnoza.mea.billing

import com.android.billingclient.api.BillingResult

/**
 * Listener to the updates that happen when purchases list was updated
 */
interface PurchaseUpdatedListener {

    /**
     * Delivers only the billing result, not the updated purchase list.
     */
    fun onPurchasesUpdated(billingResult: BillingResult)
}
