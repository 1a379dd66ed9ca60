/*
 * Result of posting a daily check-in: an optional error code and an optional
 * PostDailyCheckInDataResponse in a BaseResponse subtype that is also Parcelable. Each field is
 * written as an int presence flag followed, only when present, by its value, and createFromParcel
 * reads the flags in the same order, so an absent field takes one int in the parcel.
 */
package com.ralnoza.mea.data.model.challenges

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PostDailyCheckInResponse(
    @JsonProperty("errorCode") val errorCode: Int? = 0,
    @JsonProperty("data") val data: PostDailyCheckInDataResponse? = null
) : BaseResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<PostDailyCheckInResponse> {
        override fun createFromParcel(source: Parcel): PostDailyCheckInResponse {
            return PostDailyCheckInResponse(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() != 0) PostDailyCheckInDataResponse.CREATOR.createFromParcel(source) else null
            )
        }

        override fun newArray(size: Int): Array<PostDailyCheckInResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (errorCode != null) {
            dest.writeInt(1)
            dest.writeInt(errorCode)
        } else {
            dest.writeInt(0)
        }

        if (data != null) {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }
}
