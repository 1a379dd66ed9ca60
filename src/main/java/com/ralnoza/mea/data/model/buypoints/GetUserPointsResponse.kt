/*
 * Response envelope for a user's points request, with status, message and a GetUserPointsData
 * payload; every field defaults to null.
 */
package com.ralnoza.mea.data.model.buypoints

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
data class GetUserPointsResponse (
    @SerializedName("status") val status : String? = null,
    @SerializedName("message") val message : String? = null,
    @SerializedName("data") val data : GetUserPointsData? = null
)
