/*
 * Describes one happening parsed from JSON: category, channel, date, description, id, live and
 * plus flags, teleport info, thumbnail and title. A missing key leaves its field null, and unknown
 * keys are ignored. It is Parcelable so that HappeningScreenDetailsV2Data can write it as
 * nextHappening with writeParcelable and read it back through the CREATOR below.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.data.model.channel_v2.TeleportInfoV2
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningV2Data() : Parcelable {
    @JsonProperty("category")
    val category: String? = null

    @JsonProperty("channelId")
    val channelId: Int? = null

    /**
     * date is the only var in this class, so a caller may replace it after parsing without
     * building a new object.
     */
    @JsonProperty("date")
    var date: Long? = null

    @JsonProperty("description")
    val description: String? = null

    @JsonProperty("id")
    val id: Int? = null

    @JsonProperty("isLive")
    val isLive: Boolean? = null

    @JsonProperty("isPlus")
    val isPlus: Boolean? = null

    @JsonProperty("teleportInfo")
    val teleportInfo: TeleportInfoV2? = null

    @JsonProperty("thumbnailImageURL")
    val thumbnailImageURL: String? = null

    @JsonProperty("title")
    val title: String? = null

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<HappeningV2Data> {
        override fun createFromParcel(parcel: Parcel): HappeningV2Data {
            return HappeningV2Data(parcel)
        }

        override fun newArray(size: Int): Array<HappeningV2Data?> {
            return arrayOfNulls(size)
        }
    }

}
