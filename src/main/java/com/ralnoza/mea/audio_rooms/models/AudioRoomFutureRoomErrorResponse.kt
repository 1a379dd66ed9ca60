/*
 * A parcelable error shown for a room in the future, kept as a kind of AudioRoomUserProfileError.
 */
package com.ralnoza.mea.audio_rooms.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * All four text fields are non-null and have no defaults.
 */
@Parcelize
data class AudioRoomFutureRoomErrorResponse(
    @JsonProperty("title") val title: String,
    @JsonProperty("imageURL") val imageURL: String,
    @JsonProperty("subtitle") val subtitle: String,
    @JsonProperty("description") val description: String,
) : AudioRoomUserProfileError(), Parcelable
