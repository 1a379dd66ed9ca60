/*
 * Token and subscription id read from a DCB subscription activation deeplink.
 */
package com.ralnoza.mea.deeplinks

data class DeeplinkSubscriptionActivationData(
    val token: String,
    val subscriptionId: String,
)
