/*
 * Wraps the channel info payload under the JSON key data, which Jackson writes into a private
 * field exposed only through getResponseData.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelInfoV2Response() : Parcelable {
    @JsonProperty("data")
    private var responseData: ChannelInfoV2ResponseData? = null

    constructor(parcel: Parcel) : this() {
    }

    /**
     * Nothing is written here and the Parcel constructor reads nothing, so an instance rebuilt
     * from a Parcel has responseData null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelInfoV2Response> {
        override fun createFromParcel(parcel: Parcel): ChannelInfoV2Response {
            return ChannelInfoV2Response(parcel)
        }

        override fun newArray(size: Int): Array<ChannelInfoV2Response?> {
            return arrayOfNulls(size)
        }
    }


    fun getResponseData(): ChannelInfoV2ResponseData? {
        return responseData
    }
}
