/*
 * Describes one channel's details (cover and thumbnail image URLs, description, follow
 * information, id, shop id and title) as read from JSON, with unknown keys skipped and the class
 * marked Parcelable.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelDetailsV2ResponseData() : Parcelable {
    /**
     * Every property below starts as null and has a private setter, so outside code can only read
     * it.
     */
    @JsonProperty("coverImageURL") var coverImageURL: String? = null
        private set
    @JsonProperty("description") var description: String? = null
        private set
    @JsonProperty("followInformation") var followInformation: FollowInformationV2? = null
        private set
    /**
     * Both id and shopId are nullable Ints, so callers must handle a missing value before using
     * them as numbers.
     */
    @JsonProperty("id") var id: Int? = null
        private set
    @JsonProperty("shopId") var shopId: Int? = null
        private set
    @JsonProperty("thumbnailImageURL") var thumbnailImageURL: String? = null
        private set
    @JsonProperty("title") var title: String? = null
        private set

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The CREATOR companion gives Android the static factory it needs to build single instances
     * and typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ChannelDetailsV2ResponseData> {
        override fun createFromParcel(parcel: Parcel): ChannelDetailsV2ResponseData {
            return ChannelDetailsV2ResponseData(parcel)
        }

        /**
         * The array comes back filled with nulls, as Parcelable.Creator allows.
         */
        override fun newArray(size: Int): Array<ChannelDetailsV2ResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
