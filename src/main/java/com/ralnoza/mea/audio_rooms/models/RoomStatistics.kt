/*
 * Holds per-role participant counts for a room, read from JSON by Jackson and sent between Android
 * components as a Parcelable. The four counts travel as ints in one fixed order (host, moderator,
 * speaker, listener) that writeToParcel and Creator share.
 */
package com.ralnoza.mea.audio_rooms.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RoomStatistics(
    @JsonProperty("hostCount")
    val hostCount: Int,
    @JsonProperty("moderatorCount")
    val moderatorCount: Int,
    @JsonProperty("speakerCount")
    val speakerCount: Int,
    @JsonProperty("listenerCount")
    val listenerCount: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(hostCount)
            writeInt(moderatorCount)
            writeInt(speakerCount)
            writeInt(listenerCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoomStatistics> {
        override fun createFromParcel(parcel: Parcel): RoomStatistics {
            // Arguments are evaluated left to right, so the four reads fill the constructor's
            // parameters in write order. Reordering either side would silently swap counts.
            return RoomStatistics(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RoomStatistics?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomStatistics> = Creator()
    }
}
