/*
 * Top-level channel-detail reply that adds a data object to the fields of BaseResponse. Jackson
 * fills it through the field; callers can only read it.
 */
package com.ralnoza.mea.data.model.channeldetails

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelDetailsResponse : BaseResponse() {

    @field:JsonProperty("data")
    var responseData: ChannelDetailResponseData? = null
        private set
}
