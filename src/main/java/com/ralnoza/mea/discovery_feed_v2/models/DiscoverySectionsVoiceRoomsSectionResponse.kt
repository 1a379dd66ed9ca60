/*
 * Wraps a voice-room reply from JSON: a list of DiscoverySectionsVoiceRoomsSectionData plus
 * errorCode, status and message, with unknown keys ignored. Like the entry class, its Parcelable
 * side moves nothing, so a parcelled reply comes back with data null and defaults.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DiscoverySectionsVoiceRoomsSectionResponse() : Parcelable {
    @JsonProperty("data")
    var data: List<DiscoverySectionsVoiceRoomsSectionData>? = null
        /**
         * Starts null; code outside the class can read the list but not replace it.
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

    companion object CREATOR : Parcelable.Creator<DiscoverySectionsVoiceRoomsSectionResponse> {
        override fun createFromParcel(parcel: Parcel): DiscoverySectionsVoiceRoomsSectionResponse {
            return DiscoverySectionsVoiceRoomsSectionResponse(parcel)
        }

        /**
         * Every slot of the new array is null until the caller fills it.
         */
        override fun newArray(size: Int): Array<DiscoverySectionsVoiceRoomsSectionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
