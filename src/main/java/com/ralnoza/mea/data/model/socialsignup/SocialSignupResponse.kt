/*
 * Wraps a social signup reply whose "data" object becomes responseData. The setter is private, so
 * other code can only read it.
 */
package com.ralnoza.mea.data.model.socialsignup

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SocialSignupResponse : BaseResponse() {

    @JsonProperty("data")
    var responseData: SocialResponseData? = null
        private set
}
