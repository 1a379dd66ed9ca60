/*
 * Holds the title, description and footnote of one referral popup state, and moves them through a
 * Parcel as three strings in that order.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReferralPopupDetails(
    @JsonProperty("title")
    val title: String,

    @JsonProperty("description")
    val description: String,

    @JsonProperty("footnote")
    val footnote: String
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; toString() turns a null read
     * into the text "null", so the non-null properties always get a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(footnote)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralPopupDetails> {
        override fun createFromParcel(parcel: Parcel): ReferralPopupDetails {
            return ReferralPopupDetails(parcel)
        }

        override fun newArray(size: Int): Array<ReferralPopupDetails?> {
            return arrayOfNulls(size)
        }
    }

}
