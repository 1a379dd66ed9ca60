/*
 * Models one VIP chat sticker, with its image URL, id, cost and description read from JSON. It is
 * Parcelable so it can travel in Android Parcels. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in exactly that order, so the two must
 * change together.
 */
package com.ralnoza.mea.data.model.vipchat

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VipChatStickersData(
    @JsonProperty(value = "imageURL") val iconURL: String? = null,
    @JsonProperty(value = "id") val id: Int? = null,
    @JsonProperty(value = "cost") val cost: Int? = null,
    @JsonProperty(value = "description") val description: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconURL)
        // Each nullable Int is written as a flag followed by its value. For example, id 5 with a
        // null cost writes 1, 5, 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        if (cost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cost!!)
        }
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<VipChatStickersData> {
        override fun createFromParcel(parcel: Parcel): VipChatStickersData {
            // Each nullable Int is preceded by a presence flag
            return VipChatStickersData(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VipChatStickersData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipChatStickersData> = Creator()
    }


}
