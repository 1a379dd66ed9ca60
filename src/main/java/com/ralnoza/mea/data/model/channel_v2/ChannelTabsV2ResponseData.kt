/*
 * Holds one tab entry's name and type strings read from JSON, ignoring any other keys. It
 * implements Parcelable through a companion object named CREATOR, which Kotlin exposes as the
 * static field Android looks up.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChannelTabsV2ResponseData() : Parcelable {

    /**
     * Both strings are null until Jackson fills them. Their private setters block reassignment
     * from other classes.
     */
    @JsonProperty("name")
    var name: String? = null
        private set

    @JsonProperty("type")
    var type: String? = null
        private set


    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelTabsV2ResponseData> {
        override fun createFromParcel(parcel: Parcel): ChannelTabsV2ResponseData {
            return ChannelTabsV2ResponseData(parcel)
        }

        override fun newArray(size: Int): Array<ChannelTabsV2ResponseData?> {
            return arrayOfNulls(size)
        }
    }


}
