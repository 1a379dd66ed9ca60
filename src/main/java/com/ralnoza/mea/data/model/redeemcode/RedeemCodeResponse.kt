/*
 * Holds the reply to a redeem-code request. Jackson maps the JSON "data" object into responseData
 * alongside the fields from BaseResponse, and Parcelable lets the object be placed in a Parcel.
 */
package com.ralnoza.mea.data.model.redeemcode

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class RedeemCodeResponse() : BaseResponse(), Parcelable {
    /**
     * Jackson writes the backing field directly, so the private setter does not block it; the
     * field stays null without "data".
     */
    @field:JsonProperty("data") var responseData: RedeemCodeResponseData?=null
    private set

    constructor(parcel: Parcel) : this() {
    }

    /**
     * Nothing is written here, and any field added must be read back in the same order by the
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedeemCodeResponse> {
        override fun createFromParcel(parcel: Parcel): RedeemCodeResponse {
            return RedeemCodeResponse(parcel)
        }

        override fun newArray(size: Int): Array<RedeemCodeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
