/*
 * Holds one URL as a picture-in-picture navigation target. Jackson reads it from JSON and skips
 * unknown keys, and a Parcel carries it as that single string.
 */
package com.ralnoza.mea.player.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PictureInPictureURLNavigation(
    @JsonProperty("url")
    val url: String
) : PictureInPictureNavigationDataType, Parcelable {
    /**
     * Reads back the one string that writeToParcel writes. A null there throws, because url is a
     * non-null type.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR to rebuild instances, and newArray gives arrays of nulls for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<PictureInPictureURLNavigation> {
        override fun createFromParcel(parcel: Parcel): PictureInPictureURLNavigation {
            return PictureInPictureURLNavigation(parcel)
        }

        override fun newArray(size: Int): Array<PictureInPictureURLNavigation?> {
            return arrayOfNulls(size)
        }
    }
}
