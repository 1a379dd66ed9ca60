/*
 * Holds two nullable string ids, replyVoiceNoteId and voiceNoteId, mapped by Jackson; its Parcel
 * methods neither write nor read them, so an unparcelled instance has both null.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_notes

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceNoteReply() : Parcelable {
    @JsonProperty("replyVoiceNoteId")
    var replyVoiceNoteId: String? = null

    @JsonProperty("voiceNoteId")
    var voiceNoteId: String? = null

    constructor(parcel: Parcel) : this() {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceNoteReply> {
        override fun createFromParcel(parcel: Parcel): VoiceNoteReply {
            return VoiceNoteReply(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<VoiceNoteReply?> {
            return arrayOfNulls(size)
        }
    }
}
