/*
 * Describes one shop product that Jackson builds from JSON, where keys such as "name", "imageURL"
 * and "images" map to differently named properties and unknown keys are ignored. It also
 * implements Parcelable so it can be passed between Android components. writeToParcel flattens the
 * fields in declaration order, and CREATOR rebuilds the item through the Parcel constructor, which
 * must read the values back in that same order.
 */
package com.ralnoza.mea.data.model.shop

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.data.model.subscription.BillingOption
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShopSectionItem(
    @JsonProperty("id")
    val id: String? = null,
    @JsonProperty("name")
    val title: String,
    @JsonProperty("description")
    val desc: String,
    @JsonProperty("currency")
    val currency: String?,
    @JsonProperty("price")
    val price: String?,
    @JsonProperty("type")
    var type: Int = 0,
    @JsonProperty("imageURL")
    val imageUrl: String?,
    @JsonProperty("backgroundImageURL")
    val shopBg: String?,
    @JsonProperty("billingOptions")
    val options: List<BillingOption>?,
    @JsonProperty("vatIncluded")
    val vatIncluded: Boolean?,
    @JsonProperty("images")
    val pagerItems: List<ProductPagerItem>?,
    @JsonProperty("productDetails")
    val details: List<ProductDetailItem>?
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them. Any string that comes back null
     * is replaced by "", so a null id, currency, price, imageUrl or shopBg becomes "" after a
     * round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readArrayList(BillingOption::class.java.classLoader) as ArrayList<BillingOption>?,
        parcel.readByte() != 0.toByte(),
        parcel.readArrayList(ProductPagerItem::class.java.classLoader) as ArrayList<ProductPagerItem>?,
        parcel.readArrayList(ProductDetailItem::class.java.classLoader) as ArrayList<ProductDetailItem>?
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(currency)
        parcel.writeString(price)
        parcel.writeInt(type)
        parcel.writeString(imageUrl)
        parcel.writeString(shopBg)
        parcel.writeList(options)
        // A null vatIncluded is written as 0, the same as false, so it is read back as false
        // rather than null.
        parcel.writeByte(if (vatIncluded == true) 1 else 0)
        parcel.writeList(pagerItems)
        parcel.writeList(details)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopSectionItem> = object : Parcelable.Creator<ShopSectionItem> {
            override fun createFromParcel(parcel: Parcel): ShopSectionItem {
                return ShopSectionItem(parcel)
            }

            override fun newArray(size: Int): Array<ShopSectionItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
