/*
 * Holds a points count and a validity flag, mapped by Gson from "points" and "isValid"; both may
 * be null.
 */
package com.ralnoza.mea.data.model.buypoints

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
data class BuyPointsPackData(@SerializedName("points") val points: Int? = null,
                         @SerializedName("isValid") val isValid: Boolean? = false)
