/*
 * Carries a name, photo URL and role as a parcelable AudioRoomUserProfileError subtype whose
 * fields Jackson binds by JSON name.
 */
package com.ralnoza.mea.audio_rooms.models

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

/**
 * There is no ignoreUnknown setting here, so extra JSON fields are handled by the ObjectMapper's
 * own configuration.
 */
@Parcelize
data class AudioRoomTerminatedErrorResponse(
    @JsonProperty("name") val name: String,
    @JsonProperty("photoURL") val photoURL: String,
    @JsonProperty("role") val role: String
) : AudioRoomUserProfileError(), Parcelable
