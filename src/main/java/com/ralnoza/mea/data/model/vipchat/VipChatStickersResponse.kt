/*
 * Carries the sticker list response parsed by Jackson and flattens it into an Android Parcel and
 * back. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order
 * (status, errorCode, message, data), or every later value is misread.
 */
package com.ralnoza.mea.data.model.vipchat

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VipChatStickersResponse(
    @JsonProperty("status") val status: String? = null,
    @JsonProperty("errorCode") val errorCode: Int? = null,
    @JsonProperty("message") val message: String? = null,
    @JsonProperty("data") val data: List<VipChatStickersData>? = null
) : Parcelable {

    // Nullable values are preceded by a 0/1 flag telling whether a value follows
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorCode)
        }
        parcel.writeString(message)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes first so the reader knows how many items follow.
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipChatStickersResponse> {
        override fun createFromParcel(parcel: Parcel): VipChatStickersResponse {
            val status = parcel.readString()
            // A 1 flag followed by 404 yields errorCode 404, while a 0 flag reads nothing more.
            val errorCode = if (parcel.readInt() == 0) null else parcel.readInt()
            val message = parcel.readString()
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                // An empty list, written as flag 1 then size 0, comes back empty rather than null.
                List(parcel.readInt()) { VipChatStickersData.CREATOR.createFromParcel(parcel) }
            }
            return VipChatStickersResponse(status, errorCode, message, data)
        }

        override fun newArray(size: Int): Array<VipChatStickersResponse?> {
            return arrayOfNulls(size)
        }
    }
}
