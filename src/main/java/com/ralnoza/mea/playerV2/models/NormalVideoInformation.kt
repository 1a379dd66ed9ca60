/*
 * Holds the details of one video, decoded from JSON by Jackson and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, because a Parcel is read back in sequence with no keys. Booleans are stored as
 * ints, and the nested channel is written inline through its own parcel methods.
 */
package com.ralnoza.mea.playerV2.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in the JSON are skipped rather than failing deserialization, so new server fields do
 * not break decoding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NormalVideoInformation(
        @param:JsonProperty("allowsGifting") val allowsGifting: Boolean,
        @param:JsonProperty("giftsButtonIsVisible") val giftsButtonIsVisible: Boolean,
        @param:JsonProperty("channel") val channel: Channel,
        @param:JsonProperty("chatId") val chatId: Int,
        @param:JsonProperty("description") val description: String,
        @param:JsonProperty("id") val id: Int,
        @param:JsonProperty("isLive") val isLive: Boolean,
        @param:JsonProperty("mediaContent") val mediaContent: String,
        @param:JsonProperty("mediaType") val mediaType: String,
        @param:JsonProperty("previewImageURL") val previewImageURL: String,
        @param:JsonProperty("title") val title: String
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean is written as 1 or 0 and read back as "!= 0", so any nonzero int counts as
        // true.
        parcel.writeInt(if (allowsGifting) 1 else 0)
        parcel.writeInt(if (giftsButtonIsVisible) 1 else 0)
        // The channel's fields go inline into this same parcel, so Channel.CREATOR must read them
        // back at exactly this position.
        channel.writeToParcel(parcel, flags)
        parcel.writeInt(chatId)
        // The read side uses readString()!!, which depends on these properties never being null
        // when written.
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeString(mediaContent)
        parcel.writeString(mediaType)
        parcel.writeString(previewImageURL)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NormalVideoInformation> {
        override fun createFromParcel(parcel: Parcel): NormalVideoInformation {
            // Each read must match the write order above; swapping two int reads, for example
            // chatId and id, would give wrong values with no error.
            return NormalVideoInformation(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    Channel.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NormalVideoInformation?> {
            return arrayOfNulls(size)
        }
    }

}
