/*
 * Pairs a product id with its store data; Jackson skips unknown JSON properties and Gson uses the
 * listed keys.
 */
package com.ralnoza.mea.billing.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
data class PurchaseReceiptVaildation(@SerializedName("productId") val productId: String,
                                     @SerializedName("storeData") val storeData: PurchaseStoreData)
