/*
 * Holds a live room's id, title and host profile, read from JSON with unknown keys skipped. It
 * parcels the host inline instead of as a separate Parcelable entry.
 */
package com.ralnoza.mea.live_rooms.data.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomInfo(
    @JsonProperty("id")
    val id: Int,

    @JsonProperty("title")
    val title: String,

    @JsonProperty("host")
    val host: LiveRoomHostProfile
) : Parcelable {
    /**
     * The host is rebuilt from the same parcel through its creator. It must be read after id and
     * title, in step with writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        LiveRoomHostProfile.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        host.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveRoomInfo> {
        override fun createFromParcel(parcel: Parcel): LiveRoomInfo {
            return LiveRoomInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveRoomInfo?> {
            return arrayOfNulls(size)
        }
    }
}
