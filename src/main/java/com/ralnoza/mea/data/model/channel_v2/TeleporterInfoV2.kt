/*
 * Describes a teleporter with an optional numeric id, a photo URL and a title, read from JSON. It
 * is copied through a Parcel by a separate Creator class, exposed as CREATOR.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TeleporterInfoV2(
        @JsonProperty("id") val id: Int? = null,
        @JsonProperty("teleporterPhotoURL") val teleporterPhotoURL: String? = null,
        @JsonProperty("title") val title: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the id when it is set
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(teleporterPhotoURL)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeleporterInfoV2> = Creator()
    }

    class Creator : Parcelable.Creator<TeleporterInfoV2> {
        /**
         * Reads the flag int first: 0 gives a null id with no further read, and any other value is
         * followed by the id. For id = 7 the parcel holds 1, 7, then the two strings, read in
         * Kotlin's left-to-right argument order.
         */
        override fun createFromParcel(
                parcel: Parcel
        ) = TeleporterInfoV2(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<TeleporterInfoV2?> {
            return arrayOfNulls(size)
        }


    }
}
