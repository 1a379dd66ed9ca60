/*
 * Describes a user in an audio room, with role, mute, verification and raised-hand flags, read
 * from JSON and passed between Android components as a Parcel. Booleans are stored as the ints 1
 * or 0, and the role is stored as its enum name. createFromParcel reads each field back in exactly
 * the write order, so adding a field means changing both methods together.
 */
package com.ralnoza.mea.audio_rooms.models

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.audio_rooms.enums.Role
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class HostUser(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("role")
    var role: Role,
    @JsonProperty("isMuted")
    val isMuted: Boolean,
    @JsonProperty("photoURL")
    val photoURL: String?,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("isVerified")
    val isVerified: Boolean,
    @JsonProperty("hasHandRaised")
    val hasHandRaised: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(id)
        // Writing the constant's name lets Role.valueOf restore it, so renaming a Role constant
        // makes older parcels fail to read.
        parcel.writeString(role.name)
        parcel.writeInt(if (isMuted) 1 else 0)
        parcel.writeString(photoURL)
        parcel.writeString(name)
        parcel.writeInt(if (isVerified) 1 else 0)
        parcel.writeInt(if (hasHandRaised) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HostUser> {
        override fun createFromParcel(parcel: Parcel): HostUser {
            return HostUser(
                parcel.readInt(),
                Role.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HostUser?> {
            return arrayOfNulls(size)
        }
    }
}
