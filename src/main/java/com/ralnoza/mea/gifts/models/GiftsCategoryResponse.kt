/*
 * Holds a gift category's id and name. It is read from JSON with unknown fields ignored and can
 * also be passed through an Android Parcel.
 */
package com.ralnoza.mea.gifts.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GiftsCategoryResponse(
    @JsonProperty("id") val id: Int,
    @JsonProperty("name") val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return  0
    }

    /**
     * Writes id first, then name; createFromParcel must read them back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<GiftsCategoryResponse> {
        override fun createFromParcel(parcel: Parcel): GiftsCategoryResponse {
            // The non-null assertion throws if the parcel held a null string here.
            return GiftsCategoryResponse(id = parcel.readInt(), name = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GiftsCategoryResponse?> {
            return Array(size = size, init = { null })
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GiftsCategoryResponse> = Creator()
    }
}
