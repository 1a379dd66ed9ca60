/*
 * Models one voice-room entry from JSON: an id, a title, a thumbnail URL, a description and a
 * points label, with unknown keys ignored. The Parcelable methods carry no fields, so an entry
 * passed through a Parcel arrives with id 0 and all four strings empty.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DiscoverySectionsVoiceRoomsSectionData() : Parcelable {
    @JsonProperty("id")
    var id: Int = 0
        private set

    @JsonProperty("title")
    val title: String = ""

    @JsonProperty("thumbnailImageURL")
    val thumbnailImageURL: String = ""

    @JsonProperty("description")
    val description: String = ""

    @JsonProperty("pointsLabel")
    val pointsLabel: String = ""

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

    companion object CREATOR : Parcelable.Creator<DiscoverySectionsVoiceRoomsSectionData> {
        override fun createFromParcel(parcel: Parcel): DiscoverySectionsVoiceRoomsSectionData {
            return DiscoverySectionsVoiceRoomsSectionData(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverySectionsVoiceRoomsSectionData?> {
            return arrayOfNulls(size)
        }
    }


}
