/*
 * Follow state of a channel, parsed from JSON by Jackson and parcelled either alone or inside
 * Channel. Its two fields are written and read in the same order.
 */
package com.ralnoza.mea.playerV2.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FollowInformation(
    @JsonProperty("followersLabel") val followersLabel: String,
    @JsonProperty("following") val following: Boolean) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(followersLabel)
        // The boolean is written as 1 or 0, which matches the != 0 check on read.
        parcel.writeInt(if (following) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowInformation> {
        override fun createFromParcel(parcel: Parcel): FollowInformation {
            return FollowInformation(parcel)
        }

        override fun newArray(size: Int): Array<FollowInformation?> {
            return arrayOfNulls(size)
        }
    }
}
