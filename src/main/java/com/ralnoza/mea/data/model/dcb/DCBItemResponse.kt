/*
 * Wraps the DCB item payload from a reply that also carries BaseResponse's members.
 */
package com.ralnoza.mea.data.model.dcb

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DCBItemResponse : BaseResponse() {
    /**
     * Jackson writes the "data" object straight to the backing field, so the private setter does
     * not block binding.
     */
    @field:JsonProperty("data")
    var responseData: DCBItemResponseData? = null
        private set
}
