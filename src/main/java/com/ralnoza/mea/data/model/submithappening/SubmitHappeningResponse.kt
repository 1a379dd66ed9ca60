/*
 * Models the reply to submitting a happening by extending BaseResponse with a "data" object. It
 * implements Parcelable so it can be passed between Android components.
 */
package com.ralnoza.mea.data.model.submithappening

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SubmitHappeningResponse()
    : BaseResponse(), Parcelable {
    @JsonProperty("data")
    var responseData: SubmitHpngResponseData? = null
        private set

    /**
     * Reads nothing from the parcel, in step with writeToParcel writing nothing, so responseData
     * comes back null after a round trip.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR becomes the static field Android looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<SubmitHappeningResponse> {
        override fun createFromParcel(parcel: Parcel): SubmitHappeningResponse {
            return SubmitHappeningResponse(parcel)
        }

        override fun newArray(size: Int): Array<SubmitHappeningResponse?> {
            return arrayOfNulls(size)
        }
    }
}
