/*
 * Holds one title and description pair of channel info, deserialized by Jackson and parceled as
 * two strings.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Field visibility ANY lets Jackson bind fields directly, and unknown JSON keys are ignored.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelInfoV2Item(@JsonProperty("title")val title: String?,
                        @JsonProperty("description")val description: String?
):Parcelable {
    /**
     * Reads title then description, the same order writeToParcel writes them; readString returns
     * null where a null was written.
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

    companion object CREATOR : Parcelable.Creator<ChannelInfoV2Item> {
        override fun createFromParcel(parcel: Parcel): ChannelInfoV2Item {
            return ChannelInfoV2Item(parcel)
        }

        override fun newArray(size: Int): Array<ChannelInfoV2Item?> {
            return arrayOfNulls(size)
        }
    }
}
