/*
 * Wraps a banner-section reply from JSON: a list of DiscoverySectionsBannerSection, an error code,
 * a status and a message, with unknown keys ignored. The Parcelable side writes and reads nothing,
 * so a parcelled copy comes back with data null, errorCode 0 and empty strings.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DiscoverySectionsBannerSectionResponse() : Parcelable {
    @JsonProperty("data")
    var data: List<DiscoverySectionsBannerSection>? = null
        /**
         * Starts null and stays null unless a list is bound to it; outside code cannot replace it.
         */
        private set

    @JsonProperty("errorCode")
    var errorCode: Int = 0
        private set

    @JsonProperty("status")
    val status: String = ""

    @JsonProperty("message")
    val message: String = ""

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscoverySectionsBannerSectionResponse> {
        override fun createFromParcel(parcel: Parcel): DiscoverySectionsBannerSectionResponse {
            return DiscoverySectionsBannerSectionResponse(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverySectionsBannerSectionResponse?> {
            return arrayOfNulls(size)
        }
    }


}
