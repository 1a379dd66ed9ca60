package com.ralnoza.mea.billing.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * POJO class for inApp purchase data
 */

@JsonIgnoreProperties(ignoreUnknown = true)
data class PurchaseStoreData(
    @SerializedName("developerPayload")
    val developerPayload: String? = "",

    @SerializedName("orderId")
    val orderId: String? = "",

    @SerializedName("originalJson")
    val originalJson: String,

    @SerializedName("packageName")
    val packageName: String? = "",

    @SerializedName("purchaseState")
    val purchaseState: Int? = 0,

    @SerializedName("purchaseTime")
    val purchaseTime: Long? = null,

    @SerializedName("purchaseToken")
    val purchaseToken: String? = "",

    @SerializedName("signature")
    val signature: String,

    @SerializedName("sku")
    val sku: String? = "",

    @SerializedName("acknowledged")
    val acknowledged: Boolean? = null,

    @SerializedName("autoRenewing")
    val autoRenewing: Boolean? = null
)
