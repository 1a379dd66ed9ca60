/*
 * Wraps a points-pack reply in which Gson maps "status", "message", "errorCode" and a nested
 * "data" object read as BuyPointsPackData. Every field is nullable, so callers must check each one
 * before use.
 */
package com.ralnoza.mea.data.model.buypoints

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
class BuyPointsPackResponse (@SerializedName("status") val status: String? = null,
                         @SerializedName("message") val message: String? = null,
                         @SerializedName("errorCode") val errorCode: Int? = 0,
                         @SerializedName("data") val data: BuyPointsPackData? = null)
