/*
 * Holds the purchase details that UpdateInAppPurchase passes to the repository, keyed for Gson by
 * the serialized names; only originalTransactionId may be null, and it defaults to null when
 * omitted.
 */
package com.ralnoza.mea.billing.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
data class PurchaseRequestBody(@SerializedName("transactionId") val transactionId: String,
                               @SerializedName("productId") val productId: String,
                               @SerializedName("purchaseTimestamp") val purchaseTimestamp: String,
                               @SerializedName("originalTransactionId") val originalTransactionId: String?=null)
