/*
 * Reply to a teleport request, made of the fields from BaseResponse plus the "data" object parsed
 * into RequestTeleportData. Unlike the redeem and report replies, it is not Parcelable.
 */
package com.ralnoza.mea.data.model.requestteleport

import androidx.annotation.Keep
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class RequestTeleportResponse : BaseResponse() {
    @field:JsonProperty("data") var responseData: RequestTeleportData?=null
    private set
}
