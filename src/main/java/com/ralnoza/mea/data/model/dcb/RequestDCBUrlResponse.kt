/*
 * Reply to a DCB URL request, with Gson key names. Every field is nullable, so a partial reply
 * still builds an object.
 */
package com.ralnoza.mea.data.model.dcb

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
class RequestDCBUrlResponse(
    @SerializedName("errorCode")
    val errorCode: Int? = 0,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: DCBUrlData? = null
)
