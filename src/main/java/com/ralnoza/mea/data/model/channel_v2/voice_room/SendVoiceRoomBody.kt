/*
 * Request body for sending a voice note to a voice room. Jackson serializes it to JSON, with the
 * voice note carried as a string beside its file format, privacy option and duration, and it can
 * also carry reply details. It is a Parcelable, so it can be handed between Android components
 * before it is sent.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SendVoiceRoomBody() : Parcelable {

    @JsonProperty("replyInformation")
    var replyInformation: ReplyInformation? = null

    @JsonProperty("voiceNote")
    var voiceNote: String? = null

    @JsonProperty("fileFormat")
    var fileFormat: String? = null

    @JsonProperty("privacyOption")
    var privacyOption: String? = null

    /**
     * NON_NULL drops isPublic from the JSON when it is null, so the key is absent instead of being
     * sent as null. The same holds for replyToMessageWithId below.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("isPublic")
    var isPublic: Boolean? = null

    @JsonProperty("duration")
    var duration: Int? = null

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("replyToMessageWithId")
    var replyToMessageWithId: Int? = null

    /**
     * readValue returns null for a field that was written as null, so an unset isPublic, duration
     * or replyToMessageWithId stays null after the round trip.
     */
    constructor(parcel: Parcel) : this() {
        voiceNote = parcel.readString()
        fileFormat = parcel.readString()
        privacyOption = parcel.readString()
        isPublic = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        duration = parcel.readValue(Int::class.java.classLoader) as? Int
        replyToMessageWithId = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voiceNote)
        parcel.writeString(fileFormat)
        parcel.writeString(privacyOption)
        parcel.writeValue(isPublic)
        parcel.writeValue(duration)
        parcel.writeValue(replyToMessageWithId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SendVoiceRoomBody> {
        override fun createFromParcel(parcel: Parcel): SendVoiceRoomBody =
            SendVoiceRoomBody(parcel)

        override fun newArray(size: Int): Array<SendVoiceRoomBody?> = arrayOfNulls(size)
    }
}
