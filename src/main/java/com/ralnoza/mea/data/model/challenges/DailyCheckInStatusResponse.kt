/*
 * Wraps an error code and a non-null DailyCheckInStatusInfo payload in a BaseResponse subtype that
 * Jackson fills and Android can parcel. In the Parcel an int presence flag precedes the error
 * code, and the payload follows with no flag.
 */
package com.ralnoza.mea.data.model.challenges

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DailyCheckInStatusResponse(
    @JsonProperty("errorCode") val errorCode: Int? = 0,
    @JsonProperty("data") val data: DailyCheckInStatusInfo
) : BaseResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<DailyCheckInStatusResponse> {
        override fun createFromParcel(source: Parcel): DailyCheckInStatusResponse {
            return DailyCheckInStatusResponse(
                if (source.readInt() == 0) null else source.readInt(),
                DailyCheckInStatusInfo.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<DailyCheckInStatusResponse?> {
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
        data.writeToParcel(dest, flags)
    }
}
