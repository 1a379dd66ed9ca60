/*
 * Inner data of the channel list reply. Jackson fills the channel items from "list" and the title
 * from the key "item".
 */
package com.ralnoza.mea.data.model.channels

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

class ChannelsListResponseData : BaseResponse() {

    @field:JsonProperty("list")
    var items: List<ChannelItem>? = null
        private set


    @field:JsonProperty("item")
    var title: String? = null
        private set
}
