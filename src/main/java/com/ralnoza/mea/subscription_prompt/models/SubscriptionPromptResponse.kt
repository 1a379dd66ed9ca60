/*
 * Wraps a subscription prompt reply: an error code, a status, a message and an optional
 * SubscriptionPromptData payload. Jackson deserializes it, and its Parcelable support is written
 * by hand. The nullable Int and the payload are written behind an int presence flag, and
 * createFromParcel reads the same sequence back, so a field added on one side must be added at the
 * same position on the other.
 */
package com.ralnoza.mea.subscription_prompt.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionPromptResponse(
    @JsonProperty("errorCode")
    val errorCode: Int? = 0,
    @JsonProperty("status")
    val status: String? = null,
    @JsonProperty("message")
    val message: String? = null,
    @JsonProperty("data")
    val data: SubscriptionPromptData? = null
) : Parcelable {

    /**
     * Example: errorCode 5 with data null writes 1, 5, status, message, 0. A null errorCode writes
     * a single 0 and no value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorCode)
        }
        parcel.writeString(status)
        parcel.writeString(message)
        if (data == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested payload is written inline, right after its flag, so the reader can hand
            // the parcel to SubscriptionPromptData.CREATOR at that point.
            data.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPromptResponse> =
            object : Parcelable.Creator<SubscriptionPromptResponse> {
                override fun createFromParcel(parcel: Parcel): SubscriptionPromptResponse {
                    // Nullable values are preceded by a presence flag (0 = null)
                    return SubscriptionPromptResponse(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) SubscriptionPromptData.CREATOR.createFromParcel(parcel) else null
                    )
                }

                override fun newArray(size: Int): Array<SubscriptionPromptResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
