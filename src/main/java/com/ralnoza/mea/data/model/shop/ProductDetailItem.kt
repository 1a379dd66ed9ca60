/*
 * Pairs a product detail title with its description. Jackson reads it from JSON, and Android
 * parcels carry it by writing and reading both strings in the same order.
 */
package com.ralnoza.mea.data.model.shop

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductDetailItem(@JsonProperty("title") val detailTitle: String,
                             @JsonProperty("description") val detailDescription: String) : Parcelable {
    /**
     * readString can return null, so a missing string becomes empty to fit the non-null
     * properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detailTitle)
        parcel.writeString(detailDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailItem> = object : Parcelable.Creator<ProductDetailItem> {
            override fun createFromParcel(parcel: Parcel): ProductDetailItem {
                return ProductDetailItem(parcel)
            }

            override fun newArray(size: Int): Array<ProductDetailItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
