/*
 * Response wrapper whose "data" object holds the subscription product list.
 */
package com.ralnoza.mea.data.subscription

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetSubscriptionsResponse : BaseResponse() {

    @field:JsonProperty("data")
    var responseData: GetSubscriptionsResponseData? = null
        /**
         * Jackson writes this through the field annotation, while callers can only read it.
         */
        private set
}
