/*
 * Carries a room's schedule, filled by Jackson from JSON and passed between Android components as
 * a Parcelable. writeToParcel and Creator must agree on field order: long, string, long.
 */
package com.ralnoza.mea.audio_rooms.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RoomSchedule(
    @JsonProperty("liveDate")
    val liveDate: Long,
    @JsonProperty("timeZone")
    val timeZone: String,
    @JsonProperty("scheduledTerminationDate")
    val scheduledTerminationDate: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(liveDate)
        parcel.writeString(timeZone)
        parcel.writeLong(scheduledTerminationDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoomSchedule> {
        override fun createFromParcel(parcel: Parcel): RoomSchedule {
            // Reads fields in the exact order writeToParcel wrote them, and a null time zone
            // string throws here because of the non-null assertion.
            return RoomSchedule(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RoomSchedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomSchedule> = Creator()
    }
}
