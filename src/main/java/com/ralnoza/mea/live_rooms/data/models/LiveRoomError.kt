/*
 * Holds an error for a live room. Jackson reads it from JSON and skips unknown keys. It is also
 * passed between Android components as a Parcelable. Fields are written and read back in one fixed
 * order: type, title, message, iconURL.
 */
package com.ralnoza.mea.live_rooms.data.models

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomErrorTypes
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomError(
    @JsonProperty("type")
    var type: LiveRoomErrorTypes,
    @JsonProperty("title")
    var title: String? = null,
    @JsonProperty("message")
    var message: String? = null,
    @JsonProperty("iconURL")
    var iconURL: String? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them. The type is rebuilt from its enum
     * name, so a null or unknown name throws.
     */
    constructor(parcel: Parcel) : this(
        LiveRoomErrorTypes.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(iconURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveRoomError> {
        override fun createFromParcel(parcel: Parcel): LiveRoomError {
            return LiveRoomError(parcel)
        }

        override fun newArray(size: Int): Array<LiveRoomError?> {
            return arrayOfNulls(size)
        }
    }
}
