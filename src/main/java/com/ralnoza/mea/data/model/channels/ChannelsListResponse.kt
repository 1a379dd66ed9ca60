/*
 * Channel list reply that adds a data object to BaseResponse. Jackson fills it, and callers only
 * read it.
 */
package com.ralnoza.mea.data.model.channels

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

class ChannelsListResponse : BaseResponse() {

    @field:JsonProperty("data")
    var responseData: ChannelsListResponseData? = null

        private set

}
