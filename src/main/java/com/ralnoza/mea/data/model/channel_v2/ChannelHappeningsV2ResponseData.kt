/*
 * Carries one happening entry of a channel, filled by Jackson from JSON keys of the same names,
 * and copies it across a Parcel field by field. writeToParcel and CREATOR.createFromParcel must
 * visit the eleven fields in the same order. Nullable numbers and booleans are preceded by a 0/1
 * presence int, while strings and teleportInfo carry their own null marker.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing deserialization, and every property defaults
 * to null when its key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelHappeningsV2ResponseData(
    @JsonProperty("id")val id: Int? = null,
    @JsonProperty("title")val title: String? = null,
    @JsonProperty("description")val description: String? = null,
    @JsonProperty("date")val date: Long? = null,
    @JsonProperty("thumbnailImageURL")val thumbnailImageURL: String? = null,
    @JsonProperty("isLive")val isLive: Boolean? = null,
    @JsonProperty("isPlus")val isPlus: Boolean? = null,
    @JsonProperty("category")val category : String? = null,
    @JsonProperty("teleporterInfo")val teleporterInfo: TeleporterInfoV2? = null,
    @JsonProperty("teleportInfo")val teleportInfo: TeleportInfoV2? = null,
    @JsonProperty("channelId")val channelId : Int? = null,
) : Parcelable {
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
        // Booleans take two ints when present: isLive = false writes 1 then 0, which the reader
        // turns back into false through readInt() != 0. A null writes only the single 0.
        if (isLive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLive) 1 else 0)
        }
        if (isPlus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPlus) 1 else 0)
        }
        parcel.writeString(category)
        // teleporterInfo is written inline without a class name, so the reader must rebuild it
        // with TeleporterInfoV2.CREATOR rather than readParcelable.
        if (teleporterInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            teleporterInfo.writeToParcel(parcel, flags)
        }
        // writeParcelable stores the class name or a null marker, which readParcelable needs, so
        // no presence flag is written here.
        parcel.writeParcelable(teleportInfo, flags)
        if (channelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channelId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelHappeningsV2ResponseData> {
        override fun createFromParcel(parcel: Parcel): ChannelHappeningsV2ResponseData {
            // Each argument reads in write order; a mismatch would shift every later read onto the
            // wrong field.
            return ChannelHappeningsV2ResponseData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else TeleporterInfoV2.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ChannelHappeningsV2ResponseData::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChannelHappeningsV2ResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
