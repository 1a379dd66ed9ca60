/*
 * Pairs a voice note id with the id of the voice note it replies to, both as nullable strings
 * bound from JSON, and offers the Parcelable contract through its CREATOR companion.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceRoomReply() : Parcelable {
    @JsonProperty("voiceNoteId")
    var voiceNoteId: String? = null

    @JsonProperty("replyVoiceNoteId")
    var replyVoiceNoteId: String? = null

    constructor(parcel: Parcel) : this() {}

    /**
     * No fields are written, which matches the parcel constructor reading none. A field added to
     * one side must be added to the other in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceRoomReply> {
        override fun createFromParcel(parcel: Parcel): VoiceRoomReply {
            return VoiceRoomReply(parcel)
        }

        override fun newArray(size: Int): Array<VoiceRoomReply?> {
            return arrayOfNulls(size)
        }
    }
}
