/*
 * Represents one user from a search result, deserialized by Jackson and Parcelable so it can pass
 * between Android components. In the parcel, the role is stored as its enum name and the verified
 * flag as an int. The reading constructor must consume the values in the order writeToParcel
 * produces them.
 */
package com.ralnoza.mea.data.datasource.remote.user.models

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.enums.UserRole
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchUser(
    @JsonProperty("id") val id: Int,
    @JsonProperty("name") val name: String,
    @JsonProperty("imageURL") val imageURL: String?,
    @JsonProperty("role") val role: UserRole,
    @JsonProperty("isVerified") val isVerified: Boolean,
) : Parcelable {
    /**
     * imageURL is the only string read without !!, since it may be null. valueOf throws if the
     * stored name matches no UserRole constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        UserRole.valueOf(parcel.readString()!!),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(imageURL)
        parcel.writeString(role.name)
        // true is written as 1 and false as 0. The constructor maps any non-zero int back to true.
        parcel.writeInt(if (isVerified) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchUser> {
        override fun createFromParcel(parcel: Parcel): SearchUser {
            return SearchUser(parcel)
        }

        override fun newArray(size: Int): Array<SearchUser?> {
            return arrayOfNulls(size)
        }
    }
}
