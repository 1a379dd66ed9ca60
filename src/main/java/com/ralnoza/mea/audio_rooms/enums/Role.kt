/*
 * Defines four room roles, each annotated so Jackson and Gson both map it to the same lowercase
 * string kept in roleValue.
 */
package com.ralnoza.mea.audio_rooms.enums

import com.ralnoza.mea.R
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

enum class Role(val roleValue: String) {
    @JsonProperty("host")
    @SerializedName("host")
    HOST(roleValue = "host"),

    @JsonProperty("moderator")
    @SerializedName("moderator")
    MODERATOR(roleValue = "moderator"),

    @JsonProperty("speaker")
    @SerializedName("speaker")
    SPEAKER(roleValue = "speaker"),

    @JsonProperty("listener")
    @SerializedName("listener")
    LISTENER(roleValue = "listener");

    /**
     * The when is exhaustive, so adding a role will not compile until that role is given a string
     * resource.
     */
    val stringResourceId: Int
        get() = when (this) {
            HOST -> R.string.audioroom_role_host
            MODERATOR -> R.string.audioroom_role_moderator
            SPEAKER -> R.string.audioroom_role_speaker
            LISTENER -> R.string.audioroom_role_listener
        }
}
