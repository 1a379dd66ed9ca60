/*
 * API response that maps data to the OTP request result object, with status and message from
 * BaseResponse.
 */
package com.ralnoza.mea.data.model.login_v2.mobile_sign_up

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SendOTPResponse : BaseResponse() {
    @JsonProperty("data")
    var data: SendOTPResponseObj? = null
}
