/*
 * Holds the background image and the list of benefit strings for the subscription prompt. Jackson
 * fills it from JSON and ignores unknown keys, and it is passed between components as a
 * Parcelable, so writeToParcel and CREATOR must handle the same fields in the same order.
 */
package com.ralnoza.mea.subscription_prompt.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionPromptData(
    @JsonProperty("backgroundImage")
    val backgroundImage: String,
    @JsonProperty("benefits")
    val benefits: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundImage)
        parcel.writeStringList(benefits)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPromptData> = object : Parcelable.Creator<SubscriptionPromptData> {
            override fun createFromParcel(parcel: Parcel): SubscriptionPromptData {
                // Reads the values back in the order they were written, string first and then
                // list, and asserts both are non-null to match the non-null properties.
                return SubscriptionPromptData(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<SubscriptionPromptData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
