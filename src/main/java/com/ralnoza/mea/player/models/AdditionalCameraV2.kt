/*
 * Holds one extra camera feed that Jackson builds from JSON and that Android components pass as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order:
 * id, videoURL, the mediaType name, then the selection flag.
 */
package com.ralnoza.mea.player.models

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdditionalCameraV2(
    @JsonProperty("id") val id: Int,
    @JsonProperty("videoURL") val videoURL: String,
    @JsonProperty("mediaType") val mediaType: MediaTypeV2,
    @JsonProperty("isSelected") var isSelected: Boolean = false,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(videoURL)
        // The enum is written by its name, so createFromParcel rebuilds it with valueOf, which
        // throws if the name is not a MediaTypeV2 constant.
        parcel.writeString(mediaType.name)
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalCameraV2> {
        override fun createFromParcel(parcel: Parcel): AdditionalCameraV2 {
            return AdditionalCameraV2(
                parcel.readInt(),
                parcel.readString()!!,
                MediaTypeV2.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<AdditionalCameraV2?> {
            return arrayOfNulls(size)
        }
    }
}
