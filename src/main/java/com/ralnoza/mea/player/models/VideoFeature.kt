/*
 * Enum of video features that Jackson reads from JSON names and that Android parcels store by
 * constant name.
 */
package com.ralnoza.mea.player.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

enum class VideoFeature(val featureName: String) : Parcelable {
    @JsonProperty("gifting")
    GIFTING("gifting"),
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name, not featureName, so createFromParcel can restore it with
        // valueOf.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<VideoFeature> {
        override fun createFromParcel(parcel: Parcel): VideoFeature {
            // A missing or unknown name throws instead of returning null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VideoFeature?> {
            return arrayOfNulls(size)
        }
    }
}
