/*
 * Wraps a server reply that holds a list of VoiceRoom entries plus message and status strings,
 * parsed by Jackson. Unknown keys are ignored. It declares Parcelable with a CREATOR companion
 * that builds instances through the Parcel constructor.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceRoomResponse() : Parcelable {

    @JsonProperty("data")
    var data: List<VoiceRoom>? = null

    @JsonProperty("message")
    var message: String? = null

    @JsonProperty("status")
    var status: String? = null

    constructor(parcel: Parcel) : this() {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceRoomResponse> {
        override fun createFromParcel(parcel: Parcel): VoiceRoomResponse {
            return VoiceRoomResponse(parcel)
        }

        override fun newArray(size: Int): Array<VoiceRoomResponse?> {
            return arrayOfNulls(size)
        }
    }
}
