/*
 * Models the reply to saving interests and mirrors the fetch reply. The JSON "data" object maps to
 * a SetInterestsResponseData, and unknown fields are ignored. Parcelable support comes from a
 * CREATOR companion that delegates to the parcel constructor.
 */
package com.ralnoza.mea.data.model.interests

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SetInterestsResponse : BaseResponse, Parcelable {
    constructor() : super()

    @JsonProperty("data")
    var responseData: SetInterestsResponseData? = null
    /**
     * The private setter lets outside code read responseData but never assign it.
     */
    private set

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SetInterestsResponse> {
        override fun createFromParcel(parcel: Parcel): SetInterestsResponse {
            return SetInterestsResponse(parcel)
        }

        override fun newArray(size: Int): Array<SetInterestsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
