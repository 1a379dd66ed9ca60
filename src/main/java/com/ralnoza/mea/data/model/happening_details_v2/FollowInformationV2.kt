/*
 * Carries a channel's follower label and follow flag, filled from JSON by Jackson and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, label string first and then the boxed flag, or the values
 * read back will be shifted.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is data model for FollowInformationV2 & it is a child of HappeningChannelInfoV2Response.kt

 * @property followersLabel
 * @property following
 *
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class FollowInformationV2(
    @JsonProperty("followersLabel")
    var followersLabel: String?,
    @JsonProperty("following")
    var following: Boolean?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(followersLabel)
        // writeValue keeps a null following, which writeBoolean could not, and the constructor
        // reverses it with readValue.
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
