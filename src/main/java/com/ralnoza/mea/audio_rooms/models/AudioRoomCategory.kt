/*
 * One audio room category as read from JSON: a numeric id, an image URL and a title, all non-null.
 */
package com.ralnoza.mea.audio_rooms.models

import com.fasterxml.jackson.annotation.JsonProperty

data class AudioRoomCategory(

    @JsonProperty("id")
    val id: Int,

    @JsonProperty("imageURL")
    val imageURL: String,

    @JsonProperty("title")
    val title: String
)
