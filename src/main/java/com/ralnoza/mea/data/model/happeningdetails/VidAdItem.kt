/*
 * Carries a video ad unit id, template id and ad count decoded from JSON, and makes them
 * Parcelable so the settings can be passed in a Bundle or Intent.
 */
package com.ralnoza.mea.data.model.happeningdetails

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, and an absent numberOfAds becomes 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VidAdItem(
    @JsonProperty("adUnitId")
    val unitId: String?,

    @JsonProperty("templateId")
    val templateId: String?,

    @JsonProperty("numberOfAds")
    val numberOfAds: Int = 0,
) : Parcelable {
    /**
     * Reads two strings and then an int, matching writeToParcel's order; changing either side
     * alone would put values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unitId)
        parcel.writeString(templateId)
        parcel.writeInt(numberOfAds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VidAdItem> {
        override fun createFromParcel(parcel: Parcel): VidAdItem {
            return VidAdItem(parcel)
        }

        override fun newArray(size: Int): Array<VidAdItem?> {
            return arrayOfNulls(size)
        }
    }
}
