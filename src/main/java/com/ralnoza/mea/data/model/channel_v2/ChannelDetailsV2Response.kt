/*
 * Wraps the channel details payload under the JSON key "data" and declares it Parcelable so it can
 * be handed around as an Android Parcelable.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelDetailsV2Response() : Parcelable {
    /**
     * Outside code can read responseData but cannot reassign it; it starts as null.
     */
    @JsonProperty("data") var responseData: ChannelDetailsV2ResponseData? = null
        private set

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<ChannelDetailsV2Response> {
        override fun createFromParcel(parcel: Parcel): ChannelDetailsV2Response {
            return ChannelDetailsV2Response(parcel)
        }

        override fun newArray(size: Int): Array<ChannelDetailsV2Response?> {
            return arrayOfNulls(size)
        }
    }
}
