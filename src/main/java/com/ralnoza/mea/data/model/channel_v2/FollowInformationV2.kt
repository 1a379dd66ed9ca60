/*
 * Carries a follower label and a follow flag, which Jackson fills through the annotated
 * constructor parameters. The values are copied through a Parcel in a fixed order, the label
 * string first and then the flag as a boxed value.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Field visibility ANY lets Jackson see the private backing fields even without public accessors.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class FollowInformationV2(
        @JsonProperty("followersLabel") val followersLabel: String?,
        @JsonProperty("following") var following: Boolean?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(followersLabel)
        // writeValue records null as its own marker, so a null flag comes back as null through the
        // safe cast in the Parcel constructor.
        parcel.writeValue(following)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowInformationV2> {
        override fun createFromParcel(parcel: Parcel): FollowInformationV2 {
            return FollowInformationV2(parcel)
        }

        override fun newArray(size: Int): Array<FollowInformationV2?> {
            return arrayOfNulls(size)
        }
    }
}
