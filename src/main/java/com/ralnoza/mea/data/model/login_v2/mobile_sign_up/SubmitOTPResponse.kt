/*
 * Response model read by Jackson: the fields of BaseResponse plus a nullable "data" object parsed
 * as SignupResponseData, with unknown JSON keys ignored.
 */
package com.ralnoza.mea.data.model.login_v2.mobile_sign_up

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralnoza.mea.data.model.signup.SignupResponseData
@JsonIgnoreProperties(ignoreUnknown = true)
class SubmitOTPResponse : BaseResponse() {
    @JsonProperty("data")
    var responseData: SignupResponseData? = null
}
