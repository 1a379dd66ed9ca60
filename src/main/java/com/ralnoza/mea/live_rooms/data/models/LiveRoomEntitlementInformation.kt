/*
 * Holds a user's room access tokens and room info, which Jackson parses from JSON and Android
 * passes between components as a Parcelable through CREATOR.
 */
package com.ralnoza.mea.live_rooms.data.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomEntitlementInformation(
    @JsonProperty("userId") var userId: Int,
    @JsonProperty("rtcToken") var rtcToken: String,
    @JsonProperty("roomToken") var roomToken: String,
    @JsonProperty("roomInfo") var roomInfo: LiveRoomInfo
) : Parcelable {
    /**
     * Reads the fields in exactly writeToParcel's order, because any mismatch would shift every
     * later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        LiveRoomInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(rtcToken)
        parcel.writeString(roomToken)
        // LiveRoomInfo is written inline rather than as a nested parcelable, so its CREATOR in the
        // Parcel constructor reads it straight back from the same position.
        roomInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveRoomEntitlementInformation> {
        override fun createFromParcel(parcel: Parcel): LiveRoomEntitlementInformation {
            return LiveRoomEntitlementInformation(parcel)
        }

        override fun newArray(size: Int): Array<LiveRoomEntitlementInformation?> {
            return arrayOfNulls(size)
        }
    }
}
