/*
 * Describes one country with a numeric id, name, ISO code, dial code and flag, and is Parcelable
 * through its CREATOR companion.
 */
package com.ralnoza.mea.data.model.login_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

class Country(): Parcelable {

    /**
     * The id starts at 0, and its private setter keeps outside code read-only.
     */
    @JsonProperty("id")
    var id: Int = 0
        private set

    @JsonProperty("name")
    val name: String? = ""

    /**
     * isoCode is the only string property declared non-null.
     */
    @JsonProperty("isoCode")
    val isoCode: String = ""

    @JsonProperty("dialCode")
    val dialCode: String? = ""

    @JsonProperty("flag")
    val flag: String? = ""

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
