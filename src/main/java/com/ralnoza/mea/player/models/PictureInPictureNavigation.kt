/*
 * Describes a picture-in-picture navigation target: an app section type plus an optional payload
 * whose class depends on that type. JSON goes through PictureInPictureNavigationDeserializer
 * instead of default binding, and the parcel form is the type name followed by the payload.
 */
package com.ralnoza.mea.player.models

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.enums.AppSectionEnum
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = PictureInPictureNavigationDeserializer::class)
data class PictureInPictureNavigation(
    @JsonProperty("type") val type: AppSectionEnum,
    @JsonProperty("data") var data: PictureInPictureNavigationDataType? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        // writeValue records the payload's kind along with it, so readValue can restore the
        // payload class, or null, without knowing it in advance.
        parcel.writeValue(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PictureInPictureNavigation> {
        override fun createFromParcel(parcel: Parcel): PictureInPictureNavigation {
            return PictureInPictureNavigation(
                AppSectionEnum.valueOf(parcel.readString()!!),
                parcel.readValue(PictureInPictureNavigation::class.java.classLoader) as PictureInPictureNavigationDataType?,
            )
        }

        override fun newArray(size: Int): Array<PictureInPictureNavigation?> {
            return arrayOfNulls(size)
        }
    }

}
