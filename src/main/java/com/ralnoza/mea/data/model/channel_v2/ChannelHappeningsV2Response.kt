/*
 * Wraps the list of channel happenings found under the JSON key "data" and marks the wrapper
 * Parcelable; unknown JSON keys are skipped.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelHappeningsV2Response() : Parcelable {
    /**
     * A null list and an empty list are two separate cases, so callers should check for null
     * before iterating.
     */
    @JsonProperty("data") var responseData: List<ChannelHappeningsV2ResponseData>? = null
        private set

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR supplies the static factory Android uses to build instances and typed arrays of this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<ChannelHappeningsV2Response> {
        override fun createFromParcel(parcel: Parcel): ChannelHappeningsV2Response {
            return ChannelHappeningsV2Response(parcel)
        }

        override fun newArray(size: Int): Array<ChannelHappeningsV2Response?> {
            return arrayOfNulls(size)
        }
    }
}
