/*
 * Holds the data part of a channel-detail reply: the channel and its videos. Both are set only by
 * Jackson through the fields.
 */
package com.ralnoza.mea.data.model.channeldetails

import com.ralnoza.mea.data.model.channels.ChannelItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelDetailResponseData {

    @field:JsonProperty("channel")
    var channel: ChannelItem? = null
        private set

    /**
     * The JSON key "list" fills items.
     */
    @field:JsonProperty("list")
    var items: List<ChannelVideo>? = null
        private set
}
