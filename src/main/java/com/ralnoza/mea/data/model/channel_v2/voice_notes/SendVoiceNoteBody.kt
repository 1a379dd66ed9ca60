/*
 * Request body for sending a voice note, serialized to JSON by Jackson and also passable through
 * an Android Parcel; the Parcel constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_notes

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SendVoiceNoteBody() : Parcelable {
    @JsonProperty("voiceNote")
    var voiceNote: String? = null

    @JsonProperty("fileFormat")
    var fileFormat: String? = null

    /**
     * NON_NULL drops this key from the JSON when the value is null, so leaving it unset omits the
     * key rather than sending null.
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
     * Boxed nullable fields go through readValue, and the as? cast yields null when a null was
     * written, so a null isPublic, duration or reply id survives the round trip.
     */
    constructor(parcel: Parcel) : this() {
        voiceNote = parcel.readString()
        fileFormat = parcel.readString()
        isPublic = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        duration = parcel.readValue(Int::class.java.classLoader) as? Int
        replyToMessageWithId = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voiceNote)
        parcel.writeString(fileFormat)
        parcel.writeValue(isPublic)
        parcel.writeValue(duration)
        parcel.writeValue(replyToMessageWithId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<SendVoiceNoteBody> {
        override fun createFromParcel(parcel: Parcel): SendVoiceNoteBody {
            return SendVoiceNoteBody(parcel)
        }

        override fun newArray(size: Int): Array<SendVoiceNoteBody?> {
            return arrayOfNulls(size)
        }
    }
}
