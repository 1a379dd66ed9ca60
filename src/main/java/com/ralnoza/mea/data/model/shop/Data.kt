/*
 * Carries a redeem result that Jackson fills from JSON and Android can pass between components as
 * a Parcelable. The parcel constructor rebuilds it by reading the fields back in the order
 * writeToParcel wrote them.
 */
package com.ralnoza.mea.data.model.shop

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
open class Data() : Parcelable {
    var redeemed: Boolean? = null
    var title: String? = null
    var message: String? = null
    var buttonMessage: String? = null

    constructor(parcel: Parcel) : this() {
        // readValue and writeValue keep a missing flag as null, which a plain boolean write could
        // not.
        redeemed = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        title = parcel.readString()
        message = parcel.readString()
        buttonMessage = parcel.readString()
    }

    /**
     * This order must match the parcel constructor exactly, or values are read into the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(redeemed)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(buttonMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
