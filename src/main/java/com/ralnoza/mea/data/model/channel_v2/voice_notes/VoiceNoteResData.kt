/*
 * Holds one voice note returned by the server, filled by Jackson from JSON keys of the same names
 * and passed between Android components as a Parcelable. Unknown JSON keys are skipped, and every
 * field is nullable, so a missing key leaves that field null. The Parcel constructor and
 * writeToParcel must keep the same field order, since a Parcel is read back by position and not by
 * name.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_notes

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceNoteResData() : Parcelable {

    @JsonProperty("id")
    var id: Int? = null

    @JsonProperty("channelId")
    var channelId: Int? = null

    @JsonProperty("subscriberId")
    var subscriberId: Double? = null

    @JsonProperty("duration")
    var duration: Double? = null

    @JsonProperty("url")
    var url: String? = null

    @JsonProperty("isPublic")
    var isPublic: Boolean? = null

    @JsonProperty("replyToMessageId")
    var replyToMessageId: Int? = null

    @JsonProperty("replyToSubscriberId")
    var replyToSubscriberId: Int? = null

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. readValue restores the null
     * written for an unset field, and as? turns a value of any other type into null instead of
     * throwing.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        channelId = parcel.readValue(Int::class.java.classLoader) as? Int
        subscriberId = parcel.readValue(Double::class.java.classLoader) as? Double
        duration = parcel.readValue(Double::class.java.classLoader) as? Double
        // url uses readString and writeString instead of readValue and writeValue, so both sides
        // must change together if its type changes.
        url = parcel.readString()
        isPublic = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        replyToMessageId = parcel.readValue(Int::class.java.classLoader) as? Int
        replyToSubscriberId = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(channelId)
        parcel.writeValue(subscriberId)
        parcel.writeValue(duration)
        parcel.writeString(url)
        parcel.writeValue(isPublic)
        parcel.writeValue(replyToMessageId)
        parcel.writeValue(replyToSubscriberId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VoiceNoteResData> {
        override fun createFromParcel(parcel: Parcel): VoiceNoteResData? = VoiceNoteResData(parcel)

        override fun newArray(size: Int): Array<VoiceNoteResData?> = arrayOfNulls(size)
    }
}
