/*
 * Maps a JSON object's "data" array onto a list of tab entries, skipping unknown keys. It also
 * implements Parcelable, so the response can travel in Android bundles and intents.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelTabsV2Response() : Parcelable {

    /**
     * Stays null when the payload has no "data" key. The private setter stops other classes from
     * reassigning the list after Jackson fills it.
     */
    @JsonProperty("data")
    var responseData: List<ChannelTabsV2ResponseData>? = null
        private set


    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelTabsV2Response> {
        override fun createFromParcel(parcel: Parcel): ChannelTabsV2Response {
            return ChannelTabsV2Response(parcel)
        }

        override fun newArray(size: Int): Array<ChannelTabsV2Response?> {
            return arrayOfNulls(size)
        }
    }

}
