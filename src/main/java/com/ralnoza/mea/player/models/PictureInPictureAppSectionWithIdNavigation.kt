/*
 * Navigation payload that points to an app section by a numeric id; the deserializer picks it for
 * the product and shop section types. Its parcel form is just the id, and
 * PictureInPictureNavigation stores it with writeValue.
 */
package com.ralnoza.mea.player.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PictureInPictureAppSectionWithIdNavigation(
    @JsonProperty("id") val id: Int,
) : PictureInPictureNavigationDataType, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<PictureInPictureAppSectionWithIdNavigation> {
        override fun createFromParcel(parcel: Parcel): PictureInPictureAppSectionWithIdNavigation {
            // Reads back the single int that writeToParcel wrote.
            return PictureInPictureAppSectionWithIdNavigation(parcel.readInt())
        }

        override fun newArray(size: Int): Array<PictureInPictureAppSectionWithIdNavigation?> {
            return arrayOfNulls(size)
        }
    }
}
