/*
 * Holds one VIP message that Jackson parses from JSON and that Android components pass to each
 * other as a Parcelable. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them: id, name, user image URL, message, then sticker URL. Adding a field
 * means changing both methods in step.
 */
package com.ralnoza.mea.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VIPMessageItem(@param:JsonProperty("id") val id: Int,
                     @param:JsonProperty("name") val name: String,
                     @param:JsonProperty("userImageURL") val userImageURL: String,
                     @param:JsonProperty("message") val message: String,
                     @param:JsonProperty("stickerImageURL") val stickerImageURL: String) : Parcelable {

    /**
     * A null string read from the parcel becomes the text "null" through Kotlin's toString() on a
     * nullable value, so every property stays non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(userImageURL)
        parcel.writeString(message)
        parcel.writeString(stickerImageURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the CREATOR field to rebuild instances from a parcel, and newArray returns
     * an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<VIPMessageItem> {
        override fun createFromParcel(parcel: Parcel): VIPMessageItem {
            return VIPMessageItem(parcel)
        }

        override fun newArray(size: Int): Array<VIPMessageItem?> {
            return arrayOfNulls(size)
        }
    }
}
