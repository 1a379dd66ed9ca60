/*
 * Extends the shared base reply with a "data" object parsed as ADItemResponseData, left null when
 * missing.
 */
package com.ralnoza.mea.data.model.ad

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AdItemResponse : BaseResponse() {


    @JsonProperty("data")
    var responseData: ADItemResponseData? = null
        private set


}
