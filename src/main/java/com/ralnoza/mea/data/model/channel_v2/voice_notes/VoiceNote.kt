/*
 * A voice note entry as deserialized by Jackson, with sender details, duration, sent time, reply
 * and visibility flags, owner, message URL and a header marker; it implements Parcelable but
 * writes and reads no fields.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_notes

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * VoiceNote model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceNote(
    @JsonProperty("id") var id: Int? = null,
    @JsonProperty("senderName") var senderName: String? = null,
    @JsonProperty("senderPhotoURL") var senderPhotoURL: String? = null,
    @JsonProperty("messageDuration") var messageDuration: Int? = null,
    @JsonProperty("sentDate") var sentDate: Long? = null,
    @JsonProperty("replyDescription") var replyDescription: String? = null,
    @JsonProperty("isVerified") var isVerified: Boolean? = null,
    @JsonProperty("isPublic") var isPublic: Boolean? = null,
    @JsonProperty("owner") var owner: String = "",
    @JsonProperty("canReply") var canReply: Boolean? = null,
    @JsonProperty("messageURL") var messageURL: String = "",
    @JsonProperty("isReplyToUser") var isReplyToUser: Boolean? = null,
    @JsonProperty("isHeader") var isHeader: Boolean = false
) : Parcelable {
    // Nothing is read from the parcel; all fields keep their defaults.
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    /**
     * Returning 0 flags no special objects, such as file descriptors, in the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Kotlin emits the static field Android uses to rebuild instances;
     * createFromParcel yields a VoiceNote with owner and messageURL empty, isHeader false and
     * every other field null.
     */
    companion object CREATOR : Parcelable.Creator<VoiceNote> {
        override fun createFromParcel(parcel: Parcel): VoiceNote {
            return VoiceNote(parcel)
        }

        override fun newArray(size: Int): Array<VoiceNote?> {
            return arrayOfNulls(size)
        }
    }


}
