/*
 * Holds teleport details (title, description, goal progress, request flag and time), which Jackson
 * builds through the constructor and which are copied through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same order: two strings, then three boxed values.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class TeleportInfoV2(
        @JsonProperty("teleportTitle") val teleportTitle: String?,
        @JsonProperty("teleportDescription") val teleportDescription: String?,
        @JsonProperty("teleportGoalProgress") val teleportGoalProgress: Float?,
        @JsonProperty("teleportWasRequested") val teleportWasRequested: Boolean?,
        @JsonProperty("teleportTime") val teleportTime: Long?
) : Parcelable {
    /**
     * readValue returns the boxed type that writeValue recorded, so the last slot yields the Long
     * that was written. Each safe cast turns a null marker into null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Double::class.java.classLoader) as? Long) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teleportTitle)
        parcel.writeString(teleportDescription)
        // The nullable numbers and the flag go through writeValue, which tags each value with its
        // type and handles null.
        parcel.writeValue(teleportGoalProgress)
        parcel.writeValue(teleportWasRequested)
        parcel.writeValue(teleportTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeleportInfoV2> {
        override fun createFromParcel(parcel: Parcel): TeleportInfoV2 {
            return TeleportInfoV2(parcel)
        }

        override fun newArray(size: Int): Array<TeleportInfoV2?> {
            return arrayOfNulls(size)
        }
    }
}
