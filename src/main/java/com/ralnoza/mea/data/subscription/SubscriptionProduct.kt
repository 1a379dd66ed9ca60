/*
 * Subscription product parsed from JSON and passed between Android components as a Parcelable.
 * Jackson fills the nine string fields through the primary constructor. writeToParcel writes them
 * in declaration order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.ralnoza.mea.data.subscription

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionProduct(
    @JsonProperty("id") val id: String,
    @JsonProperty("android_product_id") val productId: String,
    @JsonProperty("price") val price: String,
    @JsonProperty("discount_price") val discount: String,
    @JsonProperty("percentage") val precentageDiscount: String,
    @JsonProperty("line1") val line1: String,
    @JsonProperty("line2") val line2: String,
    @JsonProperty("line3") val line3: String,
    @JsonProperty("note") val note: String,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and turns a null string
     * into an empty string so the non-null properties stay valid.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Adding or reordering a field here needs the same change in the Parcel constructor, or values
     * shift into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(productId)
        parcel.writeString(price)
        parcel.writeString(discount)
        parcel.writeString(precentageDiscount)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(line3)
        parcel.writeString(note)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionProduct> {
        override fun createFromParcel(parcel: Parcel): SubscriptionProduct {
            return SubscriptionProduct(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionProduct?> {
            return arrayOfNulls(size)
        }
    }
}
