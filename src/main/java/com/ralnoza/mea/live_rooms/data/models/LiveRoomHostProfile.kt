/*
 * Holds a host's id, name and photo URL. Jackson reads it from JSON and skips unknown keys, and it
 * is parcelled to pass between Android components.
 */
package com.ralnoza.mea.live_rooms.data.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomHostProfile(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("name")
    val name: String,

    @JsonProperty("photoURL")
    val photoURL: String,
) : Parcelable {
    /**
     * Reads id, name and photoURL in the same order writeToParcel writes them. A null string read
     * back throws, because both string fields are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(photoURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveRoomHostProfile> {
        override fun createFromParcel(parcel: Parcel): LiveRoomHostProfile {
            return LiveRoomHostProfile(parcel)
        }

        override fun newArray(size: Int): Array<LiveRoomHostProfile?> {
            return arrayOfNulls(size)
        }
    }
}
