/*
 * Holds the title and tagline of the voice-notes promotional banner, deserialized by Jackson from
 * JSON with unknown keys ignored. In a Parcel it travels only as the nested object of
 * VoiceNotesConfiguration, rebuilt through CREATOR.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_notes

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceNotesConfigurationPromotionalBanner() : Parcelable {

    @JsonProperty("tagline")
    var tagline: String? = null

    @JsonProperty("title")
    var title: String? = null

    /**
     * The parcel argument is never read, and writeToParcel writes nothing, so the two stay in step
     * with no bytes for this object's own fields.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<VoiceNotesConfigurationPromotionalBanner> {
        override fun createFromParcel(parcel: Parcel): VoiceNotesConfigurationPromotionalBanner? =
            VoiceNotesConfigurationPromotionalBanner(parcel)

        override fun newArray(size: Int): Array<VoiceNotesConfigurationPromotionalBanner?> =
            arrayOfNulls(size)
    }
}
