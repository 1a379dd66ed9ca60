/*
 * Carries the ad tag URL of an in-player video ad, read from the JSON key imaTagURL, and sends it
 * through a Parcel as one string.
 */
package com.ralnoza.mea.player.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class PlayerVideoAdData(
    @JsonProperty("imaTagURL")
    val imaTagURL: String
) : VideoAdDataType, Parcelable {
    /**
     * Reads the string written by writeToParcel. A null string throws here, because imaTagURL is
     * non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imaTagURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerVideoAdData> {
        override fun createFromParcel(parcel: Parcel): PlayerVideoAdData {
            return PlayerVideoAdData(parcel)
        }

        override fun newArray(size: Int): Array<PlayerVideoAdData?> {
            return arrayOfNulls(size)
        }
    }
}
