/*
 * Jackson model for the homepage response, holding the parsed "data" payload on top of
 * BaseResponse.
 */
package com.ralnoza.mea.data.model.homepage

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

class HomepageResponse : BaseResponse() {
    @JsonProperty("data")
    var responseData: HomepageResponseData? = null
        private set

}
