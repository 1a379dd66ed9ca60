/*
 * Describes one video of a happening parsed from JSON, with cover image, description, gamification
 * info, id, live and plus flags, likes, media type, playhead position, rating, status, teleporter
 * info, title and url. A missing key leaves its field null, and unknown keys are ignored. Its
 * CREATOR builds instances through the Parcel constructor, which only delegates to the no-argument
 * one.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.data.model.channel_v2.TeleporterInfoV2
import com.ralnoza.mea.data.model.happeningdetails.Gamification
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningV2Video() : Parcelable {
    @JsonProperty("coverImageURL")
    val coverImageURL: String? = null

    @JsonProperty("description")
    val description: String? = null

    @JsonProperty("gamificationInfo")
    val gamificationInfo: Gamification? = null

    @JsonProperty("id")
    val id: Int? = null

    @JsonProperty("isLive")
    val isLive: Boolean? = null

    @JsonProperty("isPlus")
    val isPlus: Boolean? = null

    /**
     * likesCount, rating and status are var and kept as strings, so a caller can update them in
     * place after parsing.
     */
    @JsonProperty("likesCount")
    var likesCount: String? = null

    @JsonProperty("mediaType")
    val mediaType: String? = null

    /**
     * Nullable, so a missing key (null) stays distinct from a playhead at 0.
     */
    @JsonProperty("playheadPosition")
    val playheadPosition: Int? = null

    @JsonProperty("rating")
    var rating: String? = null

    @JsonProperty("status")
    var status: String? = null

    @JsonProperty("teleporterInfo")
    val teleporterInfo: TeleporterInfoV2? = null

    @JsonProperty("title")
    val title: String? = null

    @JsonProperty("url")
    val url: String? = null

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<HappeningV2Video> {
        override fun createFromParcel(parcel: Parcel): HappeningV2Video {
            return HappeningV2Video(parcel)
        }

        override fun newArray(size: Int): Array<HappeningV2Video?> {
            return arrayOfNulls(size)
        }
    }

}
