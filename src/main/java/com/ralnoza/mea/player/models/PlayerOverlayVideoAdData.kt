/*
 * Carries the integer id of an overlay video ad, read from the JSON key teadsId, and sends it
 * through a Parcel as one int.
 */
package com.ralnoza.mea.player.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class has no ignoreUnknown setting, so what extra JSON keys do depends on the settings of
 * the mapper that reads it.
 */
data class PlayerOverlayVideoAdData(
    @JsonProperty("teadsId")
    val teadsId: Int
) : VideoAdDataType, Parcelable {
    /**
     * Reads the int written by writeToParcel, so the two must change together.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(teadsId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerOverlayVideoAdData> {
        override fun createFromParcel(parcel: Parcel): PlayerOverlayVideoAdData {
            return PlayerOverlayVideoAdData(parcel)
        }

        override fun newArray(size: Int): Array<PlayerOverlayVideoAdData?> {
            return arrayOfNulls(size)
        }
    }
}
