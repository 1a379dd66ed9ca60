/*
 * Jackson-mapped homepage item that can also be passed between Android components as a Parcelable,
 * holding stream and image links, location, teleport request counters and snapshot links.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in exactly that order when CREATOR rebuilds an item. A round trip does not keep every null: most
 * nullable strings come back as empty strings, and a null snapUrls list comes back empty.
 */
package com.ralnoza.mea.data.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SectionItem(


    @JsonProperty("title")
    val title: String?,

    @JsonProperty("id")
    val id: String,

    @JsonProperty("description")
    val description: String?,

    @JsonProperty("thumbnail")
    val thumbnail: String?,

    @JsonProperty("stream_link")
    var stream_link: String?,

    @JsonProperty("image_360")
    var image360: String?,

    @JsonProperty("image")
    val image: String?,

    @JsonProperty("category_title")
    val categoryName: String?,

    @JsonProperty("country_name")
    val country: String?,

    @JsonProperty("city_name")
    val city: String?,

    @JsonProperty("live_timestamp")
    val timestamp: String?,

    @JsonProperty("is_teleport_enabled")
    val isTeleportEnabled: Int = 0,

    @JsonProperty("teleport_requests_count")
    val requestsCount: Int = 0,

    @JsonProperty("teleport_min_requests")
    val minRequestsCount: Int = 0,

    @JsonProperty("teleport_progress")
    var teleportProgress: String?,

    @JsonProperty("is_teleport_requested")
    var isTeleportRequested: Int = 0,

    @JsonProperty("snap_thumbnail")
    var snapThumbnail: String? = "",

    @JsonProperty("snap_url")
    var snapUrl: String? = "",

    @JsonProperty("is_premium")
    var isPaid: Int?,

    @JsonProperty("state")
    var state: Int?,

    @JsonProperty("teleporter_thumbnail")
    var teleporterThumbnail: String?,

    @JsonProperty("snap_urls")
    var snapUrls: ArrayList<String>?

) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel wrote them, so adding or reordering a field on
     * one side only shifts every later read. Null strings become "" here, except
     * teleporterThumbnail, which stays nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        ArrayList<String>().also { parcel.readList(it, String::class.java.classLoader) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
        parcel.writeString(description)
        parcel.writeString(thumbnail)
        parcel.writeString(stream_link)
        parcel.writeString(image360)
        parcel.writeString(image)
        parcel.writeString(categoryName)
        parcel.writeString(country)
        parcel.writeString(city)
        parcel.writeString(timestamp)
        parcel.writeInt(isTeleportEnabled)
        parcel.writeInt(requestsCount)
        parcel.writeInt(minRequestsCount)
        parcel.writeString(teleportProgress)
        parcel.writeInt(isTeleportRequested)
        parcel.writeString(snapThumbnail)
        parcel.writeString(snapUrl)
        // writeValue keeps null for these nullable Ints, unlike writeInt, so readValue in the
        // constructor can return null again.
        parcel.writeValue(isPaid)
        parcel.writeValue(state)
        parcel.writeString(teleporterThumbnail)
        // A null list is written with length -1, and readList then adds nothing, so it is read
        // back as an empty ArrayList.
        parcel.writeList(snapUrls)
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the static field it needs to rebuild a SectionItem
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SectionItem> {
        override fun createFromParcel(parcel: Parcel): SectionItem {
            return SectionItem(parcel)
        }

        override fun newArray(size: Int): Array<SectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
