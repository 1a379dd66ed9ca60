/*
 * Carries the voice-note settings read from the server: a maximum duration, a cost, a mode and an
 * optional promotional banner nested as its own object. Jackson fills it from JSON and ignores
 * unknown keys. Parcel round trips write and read the fields in the same order.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_notes

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceNotesConfiguration() : Parcelable {

    @JsonProperty("maxDuration")
    var maxDuration: Int? = null

    @JsonProperty("cost")
    var cost: Int? = null

    @JsonProperty("promotionalBanner")
    var promotionalBanner: VoiceNotesConfigurationPromotionalBanner? = null

    @JsonProperty("mode")
    var mode: String? = null

    constructor(parcel: Parcel) : this() {
        maxDuration = parcel.readValue(Int::class.java.classLoader) as? Int
        cost = parcel.readValue(Int::class.java.classLoader) as? Int
        // The banner goes through writeParcelable, which records its class name. Reading it back
        // therefore needs that class's loader to rebuild it through its CREATOR, and a null banner
        // reads back as null.
        promotionalBanner =
            parcel.readParcelable(VoiceNotesConfigurationPromotionalBanner::class.java.classLoader)
        mode = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(maxDuration)
        parcel.writeValue(cost)
        parcel.writeParcelable(promotionalBanner, flags)
        parcel.writeString(mode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VoiceNotesConfiguration> {
        override fun createFromParcel(parcel: Parcel): VoiceNotesConfiguration? =
            VoiceNotesConfiguration(parcel)

        override fun newArray(size: Int): Array<VoiceNotesConfiguration?> = arrayOfNulls(size)
    }
}
