/*
 * Holds the status, message and string-to-string data map of an activation reply, read from JSON
 * with unknown keys ignored, and made Parcelable through its CREATOR companion.
 */
package com.ralnoza.mea.data.model.activation

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ActivationResponse() : Parcelable {

    @JsonProperty("status")
    var status: String? = null
        private set

    @JsonProperty("message")
    var message: String? = null
        private set

    /**
     * The JSON key "data" maps here; all three setters are private, so callers can only read these
     * fields.
     */
    @JsonProperty("data")
    var responseData: HashMap<String, String>? = null
        private set


    constructor(parcel: Parcel) : this()

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<ActivationResponse> {
        override fun createFromParcel(parcel: Parcel): ActivationResponse {
            return ActivationResponse(parcel)
        }

        override fun newArray(size: Int): Array<ActivationResponse?> {
            return arrayOfNulls(size)
        }
    }

}
