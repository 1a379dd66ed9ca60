/*
 * Pairs a picture-in-picture video URL with a navigation target, read from JSON and sent through
 * Parcels. The parcel holds the URL string followed directly by the navigation's own fields.
 */
package com.ralnoza.mea.player.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PictureInPictureInfo(
    @JsonProperty("videoURL") val videoURL: String,
    @JsonProperty("navigation") val navigation: PictureInPictureNavigation,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoURL)
        // The navigation is written inline, without a class name header
        navigation.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PictureInPictureInfo> {
        override fun createFromParcel(parcel: Parcel): PictureInPictureInfo {
            return PictureInPictureInfo(
                parcel.readString()!!,
                PictureInPictureNavigation.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<PictureInPictureInfo?> {
            return arrayOfNulls(size)
        }
    }
}
