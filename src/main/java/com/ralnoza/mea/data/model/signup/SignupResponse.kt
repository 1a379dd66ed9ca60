/*
 * Holds the body of a signup reply, with the token and account under the JSON key "data", and
 * implements Parcelable so it can be handed between Android components.
 */
package com.ralnoza.mea.data.model.signup

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SignupResponse(
    @JsonProperty("data") var responseData: SignupResponseData? = null
) : BaseResponse(), Parcelable {
    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing, so an instance
     * rebuilt this way keeps responseData null.
     */
    constructor(parcel: Parcel) : this() {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignupResponse> {
        override fun createFromParcel(parcel: Parcel): SignupResponse {
            return SignupResponse(parcel)
        }

        override fun newArray(size: Int): Array<SignupResponse?> {
            return arrayOfNulls(size)
        }
    }
}
