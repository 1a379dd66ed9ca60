/*
 * Carries title, image URL, subtitle and description strings as a parcelable
 * AudioRoomUserProfileError subtype that Jackson binds by JSON name.
 */
package com.ralnoza.mea.audio_rooms.models

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

/**
 * Unknown JSON fields are not ignored at this level, so the ObjectMapper's configuration decides
 * what happens to them.
 */
@Parcelize
data class AudioRoomUnavailableErrorResponse(
    @JsonProperty("title") val title: String,
    @JsonProperty("imageURL") val imageURL: String,
    @JsonProperty("subtitle") val subtitle: String,
    @JsonProperty("description") val description: String
) : AudioRoomUserProfileError(), Parcelable
