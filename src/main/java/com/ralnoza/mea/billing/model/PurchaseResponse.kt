/*
 * Models a purchase record that Gson maps under the serialized names shown; every property is a
 * mutable, non-null var, with purchaseTime held as a Double and purchaseState as an Int.
 */
package com.ralnoza.mea.billing.model

import com.google.gson.annotations.SerializedName

data class PurchaseResponse(@SerializedName("orderId") var orderId: String,
                            @SerializedName("packageName") var packageName: String,
                            @SerializedName("productId") var productId: String,
                            @SerializedName("purchaseTime") var purchaseTime: Double,
                            @SerializedName("purchaseState") var purchaseState: Int,
                            @SerializedName("purchaseToken") var purchaseToken: String,
                            @SerializedName("acknowledged") var acknowledged: Boolean)
