/*
 * Holds one banner section read from JSON, made of a type string and optional inner data, with
 * unknown keys ignored. It implements Parcelable, but writeToParcel and the Parcel constructor
 * exchange no fields.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DiscoverySectionsBannerSection() : Parcelable {
    @JsonProperty("data")
    var data: DiscoverySectionsBannerSectionInnerData? = null
        /**
         * Starts null; code outside the class can read it but not assign it.
         */
        private set

    @JsonProperty("type")
    val type: String = ""

    // Nothing is parcelled; the instance is rebuilt with its defaults.
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * Returning 0 marks that the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscoverySectionsBannerSection> {
        override fun createFromParcel(parcel: Parcel): DiscoverySectionsBannerSection {
            return DiscoverySectionsBannerSection(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverySectionsBannerSection?> {
            return arrayOfNulls(size)
        }
    }


}
