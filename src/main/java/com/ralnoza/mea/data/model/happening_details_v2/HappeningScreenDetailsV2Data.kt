/*
 * Holds the parsed body of a happening details screen: the current happening, rating popup title,
 * referral popup, shop section, tabs, videos and next happening. Jackson fills each field from the
 * JSON key in its @JsonProperty, an absent key leaves the field null, and unknown keys are
 * ignored. In a Parcel only nextHappening is written and read back, so writeToParcel and the
 * Parcel constructor must stay in step.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningScreenDetailsV2Data() : Parcelable {

    @JsonProperty("happening")
    val happening: HappeningV2Data? = null

    @JsonProperty("ratingPopupTitle")
    val ratingPopupTitle: String? = null

    @JsonProperty("referralPopupInfo")
    val referralPopupInfo: ReferralPopupInfo? = null

    @JsonProperty("shop")
    val shop: ShopSectionItem? = null

    @JsonProperty("tabs")
    val tabs: List<HappeningV2Tab>? = null

    @JsonProperty("videos")
    val videos: List<HappeningV2Video>? = null

    /**
     * nextHappening is the one var here, so the Parcel constructor can assign it after this() has
     * run.
     */
    @JsonProperty("nextHappening")
    var nextHappening: HappeningV2Data? = null

    constructor(parcel: Parcel) : this() {
        nextHappening = parcel.readParcelable(HappeningV2Data::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nextHappening, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HappeningScreenDetailsV2Data> {
        override fun createFromParcel(parcel: Parcel): HappeningScreenDetailsV2Data {
            return HappeningScreenDetailsV2Data(parcel)
        }

        override fun newArray(size: Int): Array<HappeningScreenDetailsV2Data?> {
            return arrayOfNulls(size)
        }
    }
}
