/*
 * Holds a gift prompt read from JSON, with unknown keys ignored, and carries it through Android
 * Parcels by hand. writeToParcel writes the duration first and the message second.
 * createFromParcel must read them back in that same order.
 */
package com.ralnoza.mea.audio_rooms.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GiftPromptMessage(
    @JsonProperty("displayDuration")
    val displayDuration: Int,
    @JsonProperty("message")
    val message: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(displayDuration)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<GiftPromptMessage> {
        override fun createFromParcel(parcel: Parcel): GiftPromptMessage {
            return GiftPromptMessage(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GiftPromptMessage?> {
            return arrayOfNulls(size)
        }
    }
}
