/*
 * Holds the reply to a report-content request. Jackson fills responseData from "data" on top of
 * the fields from BaseResponse, and Parcelable support lets instances pass through a Parcel.
 */
package com.ralnoza.mea.data.model.reportcontent

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class ReportContentResponse() : BaseResponse(), Parcelable {
    /**
     * Jackson fills the backing field despite the private setter; the field stays null when "data"
     * is absent.
     */
    @field:JsonProperty("data") var responseData: ReportContentResponseData?=null
        private set
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when rebuilding the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReportContentResponse> {
        override fun createFromParcel(parcel: Parcel): ReportContentResponse {
            return ReportContentResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReportContentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
