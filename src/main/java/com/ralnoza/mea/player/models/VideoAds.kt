/*
 * Pairs an ad location with its payload. JSON goes through VideoAdsDeserializer, which picks the
 * payload class from the location, and a Parcel stores the enum name followed by the payload.
 */
package com.ralnoza.mea.player.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = VideoAdsDeserializer::class)
data class VideoAds(
    @JsonProperty("location")
    val location: VideoAdLocation,
    @JsonProperty("data")
    val data: VideoAdDataType
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. valueOf throws on a name that no constant has, and
     * readValue uses this class loader to rebuild the payload's own class.
     */
    constructor(parcel: Parcel) : this(
        VideoAdLocation.valueOf(parcel.readString()!!),
        parcel.readValue(VideoAds::class.java.classLoader) as VideoAdDataType
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(location.name)
        // writeValue records the payload's Parcelable class along with its fields, so either ad
        // data type comes back as itself.
        parcel.writeValue(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoAds> {
        override fun createFromParcel(parcel: Parcel): VideoAds {
            return VideoAds(parcel)
        }

        override fun newArray(size: Int): Array<VideoAds?> {
            return arrayOfNulls(size)
        }
    }
}
