/*
 * Carries a list of VoiceRoomReply pairs plus message and status strings read from JSON, and
 * implements Parcelable so it can be put in a Bundle or Intent.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceRoomRepliesResponse() : Parcelable {

    @JsonProperty("data")
    var data: List<VoiceRoomReply>? = null

    @JsonProperty("message")
    var message: String? = null

    @JsonProperty("status")
    var status: String? = null

    /**
     * Reads nothing from the parcel, so data, message and status come back null after a round
     * trip.
     */
    constructor(parcel: Parcel) : this() {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceRoomRepliesResponse> {
        override fun createFromParcel(parcel: Parcel): VoiceRoomRepliesResponse {
            return VoiceRoomRepliesResponse(parcel)
        }

        override fun newArray(size: Int): Array<VoiceRoomRepliesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
