/*
 * Carries the five strings returned after a daily check-in, parsed from JSON by Jackson and
 * written to a Parcel in declaration order. createFromParcel reads them back in that same order,
 * so adding or reordering a field means changing both methods together.
 */
package com.ralnoza.mea.data.model.challenges

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PostDailyCheckInDataResponse(
    @JsonProperty("title") val title: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("imageURL") val imageURL: String,
    @JsonProperty("footer") val footer: String,
    @JsonProperty("progress") val progress: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PostDailyCheckInDataResponse> {
        override fun createFromParcel(source: Parcel): PostDailyCheckInDataResponse {
            return PostDailyCheckInDataResponse(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PostDailyCheckInDataResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(imageURL)
        dest.writeString(footer)
        dest.writeString(progress)
    }
}
