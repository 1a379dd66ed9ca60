/*
 * Holds one report or block option read from the server by Jackson, and ignores unknown JSON
 * fields. It is Parcelable, so it can be placed in an Android Intent or Bundle.
 */
package com.ralnoza.mea.data.datasource.remote.user.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReportBlockOptions(
    @JsonProperty("id") val id: Int,
    @JsonProperty("title") val title: String,
    @JsonProperty("summary") val summary: String
) : Parcelable {
    /**
     * Reads the values in the exact order writeToParcel writes them. The !! on title and summary
     * relies on both having been written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(summary)
    }

    /**
     * Zero, because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportBlockOptions> {
        override fun createFromParcel(parcel: Parcel): ReportBlockOptions {
            return ReportBlockOptions(parcel)
        }

        override fun newArray(size: Int): Array<ReportBlockOptions?> {
            return arrayOfNulls(size)
        }
    }
}
