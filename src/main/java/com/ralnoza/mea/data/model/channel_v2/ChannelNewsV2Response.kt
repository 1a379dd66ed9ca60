/*
 * Wraps a channel news response whose data key holds a plain string, stored by Jackson in a
 * private field and read through getResponseData.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelNewsV2Response() : Parcelable {
    @JsonProperty("data")
    private var responseData: String? = null

    constructor(parcel: Parcel) : this() {
    }

    /**
     * No state is parceled: writeToParcel writes nothing and the Parcel constructor reads nothing,
     * so a rebuilt copy has responseData null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelNewsV2Response> {
        override fun createFromParcel(parcel: Parcel): ChannelNewsV2Response {
            return ChannelNewsV2Response(parcel)
        }

        override fun newArray(size: Int): Array<ChannelNewsV2Response?> {
            return arrayOfNulls(size)
        }
    }

    fun getResponseData(): String? {
        return responseData
    }
}
