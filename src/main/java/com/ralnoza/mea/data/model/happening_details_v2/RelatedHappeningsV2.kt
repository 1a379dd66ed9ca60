/*
 * Holds one related happening read from JSON by Jackson, which ignores unknown keys and leaves
 * each missing field at null or false. The class is also a Parcelable so it can be passed between
 * Android components. writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order. isPlayingNext is the only field that can change after construction.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.data.model.channel_v2.TeleportInfoV2
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RelatedHappeningsV2(
    @JsonProperty("id") val id: Int? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("description") val description: String? = null,
    @JsonProperty("date") val date: Long? = null,
    @JsonProperty("thumbnailImageURL") val thumbnailImageURL: String? = null,
    @JsonProperty("isLive") val isLive: Boolean? = null,
    @JsonProperty("isPlus") val isPlus: Boolean? = null,
    @JsonProperty("category") val category: String? = null,
    @JsonProperty("teleportInfo") val teleportInfo: TeleportInfoV2? = null,
    @JsonProperty("channelId") val channelId: Int? = null,
    @JsonProperty("isPlayingNext") var isPlayingNext: Boolean = false,
) : Parcelable {

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        if (date == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(date)
        }
        parcel.writeString(thumbnailImageURL)
        if (isLive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans have no nullable parcel form, so a present value is stored as int 1 for
            // true or 0 for false after its flag.
            parcel.writeInt(if (isLive) 1 else 0)
        }
        if (isPlus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPlus) 1 else 0)
        }
        parcel.writeString(category)
        // teleportInfo is nested as its own Parcelable, and createFromParcel reads it back with
        // this class's class loader.
        parcel.writeParcelable(teleportInfo, flags)
        if (channelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channelId)
        }
        // isPlayingNext is non-null, so it gets no presence flag and is the last int in the
        // parcel.
        parcel.writeInt(if (isPlayingNext) 1 else 0)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelatedHappeningsV2> {
        override fun createFromParcel(parcel: Parcel): RelatedHappeningsV2 {
            // Arguments follow constructor order and read the parcel exactly as writeToParcel
            // filled it; for example, a null id was written as the single int 0, so the first
            // readInt returns 0 and no id value is read.
            return RelatedHappeningsV2(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else if (parcel.readInt() != 0) true else false,
                if (parcel.readInt() == 0) null else if (parcel.readInt() != 0) true else false,
                parcel.readString(),
                parcel.readParcelable(RelatedHappeningsV2::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<RelatedHappeningsV2?> {
            return arrayOfNulls(size)
        }
    }
}
