/*
 * Lists the event states; each constant carries its wire text in type, and the JsonProperty names
 * let Jackson map the same strings to constants.
 */
package com.ralnoza.mea.upcomingevents.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class UpcomingEventEnum(val type: String) {
    @JsonProperty("rescheduled")
    rescheduled(type = "rescheduled"),

    @JsonProperty("cancelled")
    cancelled(type = "cancelled"),

    @JsonProperty("pending")
    pending(type = "pending"),

    @JsonProperty("ongoing")
    ongoing(type = "ongoing"),

    @JsonProperty("finished")
    finished(type = "finished")
    ;
}
