/*
 * Response from sending a voice-room message, made of an error code, a status and a message beside
 * the returned data object. Jackson fills it from JSON and skips unknown keys. The Parcel
 * constructor reads the fields back in the order writeToParcel writes them, with data nested as
 * its own Parcelable.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SendVoiceRoomBodyRes() : Parcelable {

    @JsonProperty("errorCode")
    var errorCode: Int? = null

    @JsonProperty("status")
    var status: String? = null

    @JsonProperty("message")
    var message: String? = null

    @JsonProperty("data")
    var data: VoiceRoomResData? = null

    constructor(parcel: Parcel) : this() {
        errorCode = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readString()
        message = parcel.readValue(Boolean::class.java.classLoader) as? String
        // readParcelable rebuilds data through the CREATOR of VoiceRoomResData, using that class's
        // loader, and a null data reads back as null.
        data = parcel.readParcelable(VoiceRoomResData::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(errorCode)
        parcel.writeString(status)
        parcel.writeValue(message)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SendVoiceRoomBodyRes> {
        override fun createFromParcel(parcel: Parcel): SendVoiceRoomBodyRes =
            SendVoiceRoomBodyRes(parcel)

        override fun newArray(size: Int): Array<SendVoiceRoomBodyRes?> = arrayOfNulls(size)
    }
}
