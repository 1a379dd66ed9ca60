/*
 * Holds the title and description shown on a channel share banner, deserialized by Jackson and
 * parceled as two strings.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson may bind fields of any visibility and ignores JSON keys this class does not declare.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelInfoV2ShareBannerDetails(
    @JsonProperty("title")val title: String?,
    @JsonProperty("description")val description: String?
):Parcelable {
    /**
     * Reads title before description, matching writeToParcel; swapping either side would exchange
     * the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so readParcelable in ChannelInfoV2ResponseData can find it
     * and rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ChannelInfoV2ShareBannerDetails> {
        override fun createFromParcel(parcel: Parcel): ChannelInfoV2ShareBannerDetails {
            return ChannelInfoV2ShareBannerDetails(parcel)
        }

        override fun newArray(size: Int): Array<ChannelInfoV2ShareBannerDetails?> {
            return arrayOfNulls(size)
        }
    }
}
