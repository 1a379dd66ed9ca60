/*
 * Models the countries reply: a status string, a message and the list of Country entries under
 * "data". Unknown JSON fields are skipped. It implements Parcelable, with the CREATOR companion
 * rebuilding instances through the parcel constructor.
 */
package com.ralnoza.mea.data.model.login_v2

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Field visibility ANY lets Jackson detect the backing fields directly, even though every property
 * here has a private setter.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class CountriesResponse() : Parcelable {

    @JsonProperty("status")
    var status: String? = null
        private set

    @JsonProperty("message")
    var message: String? = null
        private set

    @JsonProperty("data")
    var data: List<Country>? = null
        private set

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountriesResponse> {
        override fun createFromParcel(parcel: Parcel): CountriesResponse {
            return CountriesResponse(parcel)
        }

        override fun newArray(size: Int): Array<CountriesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
