/*
 * Describes one video in a channel's list, as Jackson reads it from JSON. Missing string keys keep
 * their "" defaults and missing numbers stay 0, so most reads need no null checks. Only
 * teleportThumbnail and isPaid can be null.
 */
package com.ralnoza.mea.data.model.channeldetails

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelVideo {

    /**
     * Jackson writes these val fields directly through the field annotation, so the "" initializer
     * only remains when the key is absent.
     */
    @field:JsonProperty("id")
    val id: String = ""

    @field:JsonProperty("status")
    val status: String = ""

    @field:JsonProperty("title")
    val title: String = ""

    /**
     * The JSON key "image" feeds url.
     */
    @field:JsonProperty("image")
    val url: String = ""

    @field:JsonProperty("description")
    val description: String = ""

    @field:JsonProperty("android_product_id")
    val productId: String = ""

    @field:JsonProperty("video_link")
    val videoLink: String = ""

    @field:JsonProperty("teleporter_thumbnail")
    var teleportThumbnail: String? = ""

    @field:JsonProperty("state")
    var state: Int = 0
        private set

    /**
     * This flag comes as an Int, not a Boolean, and is settable from outside.
     */
    @field:JsonProperty("is_teleport_requested")
    var isTeleportRequested: Int = 0

    /**
     * is_premium maps to isPaid and can be null if the JSON sends null.
     */
    @field:JsonProperty("is_premium")
    var isPaid: Int? = 0

    @field:JsonProperty("category_title")
    val categoryName: String = ""

    @field:JsonProperty("country_name")
    val country: String = ""

    @field:JsonProperty("city_name")
    val city: String = ""

    @field:JsonProperty("live_timestamp")
    val timestamp: String = ""
}
