/*
 * Holds one daily check-in entry, bound from JSON by Jackson and carried between Android
 * components as a Parcelable. The writer and CREATOR must keep the same layout: two strings, then
 * an int presence flag and, only if present, an int value.
 */
package com.ralnoza.mea.data.model.challenges

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DailyCheckInStatus(
    @JsonProperty("label") val label: String?,
    @JsonProperty("imageURL") val imageURL: String?,
    @JsonProperty("unlocked") var unlocked: Boolean?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DailyCheckInStatus> {
        override fun createFromParcel(source: Parcel): DailyCheckInStatus {
            return DailyCheckInStatus(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DailyCheckInStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(imageURL)
        // Presence flag first, then the value
        val unlocked = unlocked
        if (unlocked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (unlocked) 1 else 0)
        }
    }
}
