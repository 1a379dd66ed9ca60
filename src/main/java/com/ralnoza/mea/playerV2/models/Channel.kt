/*
 * Channel data parsed from JSON by Jackson, which skips unknown fields, and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle fields in the
 * same order, with the nested FollowInformation written inline between description and id.
 */
package com.ralnoza.mea.playerV2.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Channel(
    @JsonProperty("coverImageURL") val coverImageURL: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("followInformation") val followInformation: FollowInformation,
    @JsonProperty("id") val id: Int,
    @JsonProperty("thumbnailImageURL") val thumbnailImageURL: String,
    @JsonProperty("title") val title: String) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them, and a null string in the parcel
     * throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        FollowInformation.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverImageURL)
        parcel.writeString(description)
        // Written inline with no marker, so it must be read back at this same position through
        // FollowInformation.CREATOR.
        followInformation.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        parcel.writeString(thumbnailImageURL)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(parcel)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }
}
