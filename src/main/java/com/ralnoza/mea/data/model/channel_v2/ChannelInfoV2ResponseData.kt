/*
 * Models the data block of the channel info response: a list of info items, a ticket store link
 * and label, share banner text, ads and a reminder. Jackson fills it from JSON. For parceling, the
 * Parcel constructor reads the fields back in the order writeToParcel writes them, and each nested
 * object uses its own Parcelable code.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.data.model.AdInfo
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelInfoV2ResponseData(
    @JsonProperty("info")val info: List<ChannelInfoV2Item>?,
    @JsonProperty("ticketStoreURL")val ticketStoreURL: String?,
    @JsonProperty("ticketButtonLabel")val ticketButtonLabel: String?,
    @JsonProperty("shareBannerDetails")val shareBannerDetails: ChannelInfoV2ShareBannerDetails?,
    @JsonProperty("ads")val ads: AdInfo?,
    @JsonProperty("reminder")val reminder: EventReminder?
):Parcelable {
    /**
     * createTypedArrayList uses the companion CREATOR of ChannelInfoV2Item, and the nested
     * parcelables are read with their own class loaders so readParcelable can find their classes.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ChannelInfoV2Item),
        parcel.readString(),
        parcel.readString(),
       parcel.readParcelable(ChannelInfoV2ShareBannerDetails::class.java.classLoader),
        parcel.readParcelable(AdInfo::class.java.classLoader),
        parcel.readParcelable(EventReminder::class.java.classLoader)
    ) {
    }

    /**
     * The order here, the info list, two strings then three parcelables, must match the reads in
     * the Parcel constructor. writeParcelable records the class name, so null values round-trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as length -1, which createTypedArrayList turns back into null;
        // items are written without class names, so all must be ChannelInfoV2Item.
        parcel.writeTypedList(info)
        parcel.writeString(ticketStoreURL)
        parcel.writeString(ticketButtonLabel)
        parcel.writeParcelable(shareBannerDetails, flags)
        parcel.writeParcelable(ads, flags)
        parcel.writeParcelable(reminder, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelInfoV2ResponseData> {
        override fun createFromParcel(parcel: Parcel): ChannelInfoV2ResponseData {
            return ChannelInfoV2ResponseData(parcel)
        }

        override fun newArray(size: Int): Array<ChannelInfoV2ResponseData?> {
            return arrayOfNulls(size)
        }
    }

}
