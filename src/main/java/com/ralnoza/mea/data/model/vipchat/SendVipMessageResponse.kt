/*
 * Reply to sending a VIP chat message: BaseResponse plus an error code that defaults to 0 and a
 * required SendVipMessageData payload.
 */
package com.ralnoza.mea.data.model.vipchat

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SendVipMessageResponse(
    @JsonProperty(value = "errorCode") val errorCode: Int? = 0,
    @JsonProperty(value = "data") val data: SendVipMessageData
):BaseResponse()
