/*
 * Describes one way to pay for a subscription, read from JSON and passed around as a Parcelable.
 * writeToParcel and the parcel constructor must keep the same field order.
 */
package com.ralnoza.mea.data.model.subscription

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingOption(

    @JsonProperty("title")
    val title: String?,

    @JsonProperty("url")
    var url: String?,

    @JsonProperty("type")
    val type: String?,

    @JsonProperty("method")
    var method: String?,

    @JsonProperty("inAppPurchaseKey")
    val inAppPurchaseKey: String

) : Parcelable {
    /**
     * Reads the five strings in the order they were written: title, url, type, method,
     * inAppPurchaseKey. A null, such as an unset url, comes back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * A new field must be written here and read at the same position in the parcel constructor, or
     * every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(method)
        parcel.writeString(inAppPurchaseKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingOption> = object : Parcelable.Creator<BillingOption> {
            override fun createFromParcel(parcel: Parcel): BillingOption {
                return BillingOption(parcel)
            }

            override fun newArray(size: Int): Array<BillingOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
