/*
 * Groups a title and description with a list of DailyCheckInStatus entries, read from JSON or
 * carried in a Parcel. The list is written as a count followed by each entry in order, and
 * createFromParcel reads the count back before handing each entry to DailyCheckInStatus.CREATOR,
 * so both sides must keep this layout.
 */
package com.ralnoza.mea.data.model.challenges

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DailyCheckInStatusInfo(
    @JsonProperty("title") val title: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("status") val status: List<DailyCheckInStatus>

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DailyCheckInStatusInfo> {
        override fun createFromParcel(source: Parcel): DailyCheckInStatusInfo {
            val title = source.readString()
            val description = source.readString()
            // A count of 0 yields an empty list; the count also presizes the ArrayList.
            val size = source.readInt()
            val status = ArrayList<DailyCheckInStatus>(size)
            for (i in 0 until size) {
                status.add(DailyCheckInStatus.CREATOR.createFromParcel(source))
            }
            return DailyCheckInStatusInfo(
                title,
                description,
                status
            )

        }

        override fun newArray(size: Int): Array<DailyCheckInStatusInfo?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(status.size)
        status.forEach {
            // Entries are written inline with no presence flag, matching the reader, which parses
            // each one directly.
            it.writeToParcel(parcel, flags)
        }
    }
}
