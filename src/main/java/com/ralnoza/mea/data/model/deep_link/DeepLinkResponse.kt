/*
 * Deep-link lookup reply whose JSON "data" object maps to data, beside BaseResponse's members.
 */
package com.ralnoza.mea.data.model.deep_link

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

class DeepLinkResponse : BaseResponse() {
    @field:JsonProperty("data")
    var data: DeepLinkResponseData? = null
        private set
}
