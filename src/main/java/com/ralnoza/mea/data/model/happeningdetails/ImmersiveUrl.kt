/*
 * Holds the stream, callback, product, shop and dcbURL links for a happening, plus optional ad
 * data, and makes them Parcelable so they can be passed between Android components. Jackson fills
 * the primary constructor from JSON and skips unknown keys. The Parcel constructor and
 * writeToParcel must handle the six fields in the same order.
 */
package com.ralnoza.mea.data.model.happeningdetails

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImmersiveUrl(
    @JsonProperty("stream_link") var streamLink: String?,
    @JsonProperty("callback") val callback: String?,
    @JsonProperty("productId") val productId: String?,
    @JsonProperty("shopId") val shopId: String?,
    @JsonProperty("dcbURL") val dcbURL: String?,
    @JsonProperty("adsInfo") var adsInfo: AdInfoV2? = null,
) : Parcelable {
    /**
     * Reads five strings and then the ad info, in exactly the order writeToParcel writes them; a
     * null adsInfo is written as null and read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(AdInfoV2::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streamLink)
        parcel.writeString(callback)
        parcel.writeString(productId)
        parcel.writeString(shopId)
        parcel.writeString(dcbURL)
        parcel.writeParcelable(adsInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImmersiveUrl> {
        override fun createFromParcel(parcel: Parcel): ImmersiveUrl {
            return ImmersiveUrl(parcel)
        }

        override fun newArray(size: Int): Array<ImmersiveUrl?> {
            return arrayOfNulls(size)
        }
    }
}
