/*
 * Models the inner data of a banner section from JSON: an optional ad list, a content URL, an app
 * section name and an id, with unknown keys ignored. Its Parcelable methods move no fields, so
 * parcelling one and reading it back gives an instance with ads null, empty strings and id 0.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.ads.models.AdsInfoItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DiscoverySectionsBannerSectionInnerData() : Parcelable {
    @JsonProperty("ads")
    var ads: List<AdsInfoItem>? = null
        /**
         * The list starts null rather than empty, so readers must check for null before using it.
         */
        private set

    @JsonProperty("bannerContentURL")
    val bannerContentURL: String = ""

    @JsonProperty("appSection")
    val appSection: String = ""

    @JsonProperty("id")
    var id: Int = 0
        private set

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscoverySectionsBannerSectionInnerData> {
        override fun createFromParcel(parcel: Parcel): DiscoverySectionsBannerSectionInnerData {
            return DiscoverySectionsBannerSectionInnerData(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverySectionsBannerSectionInnerData?> {
            return arrayOfNulls(size)
        }
    }

}
