/*
 * Groups the referral popup's normal and success details with its share URL. In a Parcel the two
 * ReferralPopupDetails go first, each through writeParcelable, then the URL, and the Parcel
 * constructor reads them back in that same order.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReferralPopupInfo(
    @JsonProperty("info")
    val info: ReferralPopupDetails,

    @JsonProperty("successInfo")
    val successInfo: ReferralPopupDetails,

    @JsonProperty("shareURL")
    val shareURL: String
) : Parcelable {
    /**
     * The !! throws NullPointerException if either nested read returns null, while a null URL read
     * becomes the text "null".
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ReferralPopupDetails::class.java.classLoader)!!,
        parcel.readParcelable(ReferralPopupDetails::class.java.classLoader)!!,
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(info, flags)
        parcel.writeParcelable(successInfo, flags)
        parcel.writeString(shareURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralPopupInfo> {
        override fun createFromParcel(parcel: Parcel): ReferralPopupInfo {
            return ReferralPopupInfo(parcel)
        }

        override fun newArray(size: Int): Array<ReferralPopupInfo?> {
            return arrayOfNulls(size)
        }
    }

}
