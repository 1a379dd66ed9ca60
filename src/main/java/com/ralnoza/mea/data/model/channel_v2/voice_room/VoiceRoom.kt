/*
 * Holds one voice-room entry read from JSON, with its sender, timing, reply and visibility fields,
 * and lets it pass between Android components as a Parcelable. The parcel constructor and
 * writeToParcel move no field data, so an instance built through CREATOR carries only the
 * constructor defaults, such as an empty owner and messageURL and isHeader false.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, so extra keys in the payload do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceRoom(
    @JsonProperty("id") var id: Int? = null,
    @JsonProperty("senderName") var senderName: String? = null,
    @JsonProperty("senderPhotoURL") var senderPhotoURL: String? = null,
    @JsonProperty("messageDuration") var messageDuration: Int? = null,
    @JsonProperty("sentDate") var sentDate: Long? = null,
    @JsonProperty("replyDescription") var replyDescription: String? = null,
    @JsonProperty("messageType") var messageType: String? = null,
    @JsonProperty("isVerified") var isVerified: Boolean? = null,
    @JsonProperty("isPublic") var isPublic: Boolean? = null,
    @JsonProperty("owner") var owner: String = "",
    @JsonProperty("canReply") var canReply: Boolean? = null,
    @JsonProperty("messageURL") var messageURL: String = "",
    @JsonProperty("isReplyToUser") var isReplyToUser: Boolean? = null,
    @JsonProperty("isHeader") var isHeader: Boolean = false,
    @JsonProperty("replyInformation") var replyInformation: VoiceRoomReplyInformation? = null
) : Parcelable {
    constructor(parcel: Parcel) : this() {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    /**
     * Zero means the flattened form holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceRoom> {
        override fun createFromParcel(parcel: Parcel): VoiceRoom {
            return VoiceRoom(parcel)
        }

        /**
         * Returns an array of the requested length filled with nulls, as Parcelable.Creator
         * expects for typed arrays.
         */
        override fun newArray(size: Int): Array<VoiceRoom?> {
            return arrayOfNulls(size)
        }
    }
}
