/*
 * BaseResponse with a nullable "data" object parsed as SubscriptionData; Jackson leaves it null
 * when the key is missing and ignores unknown keys.
 */
package com.ralnoza.mea.data.model.subscription

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SubscriptionResponse : BaseResponse() {
    @JsonProperty("data")
    var data: SubscriptionData? = null
}
