/*
 * Describes a sent VIP chat message: the id is required, while name, message and the image URLs
 * default to null.
 */
package com.ralnoza.mea.data.model.vipchat

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON keys userImageURL and stickerImageURL map to imageUrl and stickerUrl.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SendVipMessageData(
    @JsonProperty(value = "id") val id: Int,
    @JsonProperty(value = "name") val name: String? = null,
    @JsonProperty(value = "userImageURL") val imageUrl: String? = null,
    @JsonProperty(value = "message") val message: String? = null,
    @JsonProperty(value = "stickerImageURL") val stickerUrl: String? = null
)
