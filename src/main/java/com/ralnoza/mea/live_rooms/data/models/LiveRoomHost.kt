/*
 * Maps a live-room host from JSON keys such as photoURL and isVerified. mediaStatus starts as an
 * empty list when the constructor is given none.
 */
package com.ralnoza.mea.live_rooms.data.models

import com.fasterxml.jackson.annotation.JsonProperty

data class LiveRoomHost(
    @JsonProperty("id")
    var id: Int,
    @JsonProperty("photoURL")
    var photoUrl: String?,
    @JsonProperty("name")
    var name: String?,
    @JsonProperty("isVerified")
    var isVerified: Boolean,
    @JsonProperty("mediaStatus")
    var mediaStatus: ArrayList<String>? = ArrayList()
)
