/*
 * Holds one voice-room record read from JSON by Jackson and lets it be passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must handle the eight
 * fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, so fields the server adds later do not break parsing; keys that
 * are absent leave their property null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class  VoiceRoomResData() : Parcelable {

    @JsonProperty("id")
    var id: Int? = null


    @JsonProperty("chatRoomId")
    var chatRoomId: Int? = null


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
     * Reads fields in exactly the order writeToParcel writes them; swapping two lines would put
     * values into the wrong properties. The safe casts turn a value of an unexpected type into
     * null instead of throwing.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        chatRoomId = parcel.readValue(Int::class.java.classLoader) as? Int
        subscriberId = parcel.readValue(Double::class.java.classLoader) as? Double
        duration = parcel.readValue(Double::class.java.classLoader) as? Double
        url = parcel.readString()
        isPublic = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        replyToMessageId = parcel.readValue(Int::class.java.classLoader) as? Int
        replyToSubscriberId = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * writeValue tags each boxed value with its type, so nulls survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(chatRoomId)
        parcel.writeValue(subscriberId)
        parcel.writeValue(duration)
        // The url is written with writeString, so the constructor must read it with readString at
        // the same position.
        parcel.writeString(url)
        parcel.writeValue(isPublic)
        parcel.writeValue(replyToMessageId)
        parcel.writeValue(replyToSubscriberId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it recreates objects from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<VoiceRoomResData> {
        override fun createFromParcel(parcel: Parcel): VoiceRoomResData {
            return VoiceRoomResData(parcel)
        }

        override fun newArray(size: Int): Array<VoiceRoomResData?> {
            return arrayOfNulls(size)
        }
    }
}
