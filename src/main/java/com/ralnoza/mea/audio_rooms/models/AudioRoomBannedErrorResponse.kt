/*
 * Holds a ban reason, read from the JSON key "reason", and makes it Parcelable so it can travel
 * inside Android Bundles and Intents.
 */
package com.ralnoza.mea.audio_rooms.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class AudioRoomBannedErrorResponse(
    @JsonProperty("reason")
    val reason: String
) : AudioRoomUserProfileError(), Parcelable {

    /**
     * Reads back the one string that writeToParcel writes, so both must keep the same field order.
     * The !! throws if that slot is null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        // Zero means the contents include no file descriptors.
        return 0
    }

    /**
     * Android's Parcelable mechanism looks up the companion named CREATOR to rebuild instances and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<AudioRoomBannedErrorResponse> {
        override fun createFromParcel(parcel: Parcel): AudioRoomBannedErrorResponse {
            return AudioRoomBannedErrorResponse(parcel)
        }

        override fun newArray(size: Int): Array<AudioRoomBannedErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
