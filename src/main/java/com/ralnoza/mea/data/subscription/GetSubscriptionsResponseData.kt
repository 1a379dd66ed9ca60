/*
 * Carries the "list" array of subscription products; the list is nullable, so callers must handle
 * its absence.
 */
package com.ralnoza.mea.data.subscription

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetSubscriptionsResponseData constructor(@JsonProperty("list") val products: List<SubscriptionProduct>?)
