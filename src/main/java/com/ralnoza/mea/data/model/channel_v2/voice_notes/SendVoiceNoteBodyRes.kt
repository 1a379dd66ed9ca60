/*
 * Jackson target for the reply to a voice-note send: error code, status, message and a nested data
 * object. It can also be parcelled, and the read order in the Parcel constructor matches the write
 * order in writeToParcel.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_notes

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SendVoiceNoteBodyRes() : Parcelable {

    @JsonProperty("errorCode")
    var errorCode: Int? = null

    @JsonProperty("status")
    var status: String? = null

    @JsonProperty("message")
    var message: String? = null

    @JsonProperty("data")
    var data: VoiceNoteResData? = null

    constructor(parcel: Parcel) : this() {
        errorCode = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readString()
        message = parcel.readValue(Boolean::class.java.classLoader) as? String
        // The nested data is written with writeParcelable and read back with readParcelable using
        // that class's loader, and a null data comes back as null.
        data = parcel.readParcelable(VoiceNoteResData::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(errorCode)
        parcel.writeString(status)
        parcel.writeValue(message)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendVoiceNoteBodyRes> {
        override fun createFromParcel(parcel: Parcel): SendVoiceNoteBodyRes {
            return SendVoiceNoteBodyRes(parcel)
        }

        override fun newArray(size: Int): Array<SendVoiceNoteBodyRes?> {
            return arrayOfNulls(size)
        }
    }
}
