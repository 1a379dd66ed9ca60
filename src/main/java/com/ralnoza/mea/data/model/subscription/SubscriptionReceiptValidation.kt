package com.ralnoza.mea.data.model.subscription

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The server's check of a store receipt; data.isValid is true for a valid purchase.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SubscriptionReceiptValidation : BaseResponse() {
    @JsonProperty("data")
    var data: Validation? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Validation {
        @JsonProperty("isValid")
        var isValid: Boolean? = null
    }
}
