package com.ralnoza.mea.billing

/**
 * Provides access to the [BillingManager] instance.
 */
interface BillingProvider {

    /**
     * Returns null when no manager exists; callers must check.
     */
    fun getBillingManager(): BillingManager?

}
