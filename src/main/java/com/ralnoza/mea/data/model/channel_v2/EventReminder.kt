/*
 * Describes an event reminder read from JSON: a title, an optional description and link, a start
 * time and optional end time, alert times and a time zone id, with unknown keys ignored and
 * Parcelable support.
 */
package com.ralnoza.mea.data.model.channel_v2

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class EventReminder() : Parcelable {

    @JsonProperty("title")
    val title: String = ""

    @JsonProperty("description")
    var description: String? = null
        private set

    @JsonProperty("time")
    var time: Long = 0L
        private set

    /**
     * Alerts default to a fresh empty list, so callers can iterate without a null check.
     */
    @JsonProperty("alerts")
    val alerts: List<Long> = ArrayList<Long>()

    @JsonProperty("url")
    var url: String? = null
        private set

    @JsonProperty("endTime")
    var endTime: Long? = null
        private set

    /**
     * Starts as the Asia/Dubai zone id unless the payload supplies another.
     */
    @JsonProperty("timeZone")
    val timeZone: String = "Asia/Dubai"

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventReminder> {
        override fun createFromParcel(parcel: Parcel): EventReminder {
            return EventReminder(parcel)
        }

        override fun newArray(size: Int): Array<EventReminder?> {
            return arrayOfNulls(size)
        }
    }


}
