/*
 * Binds a live date and a scheduled end as Long values plus a time zone string; only liveDate is
 * var.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Schedule(
    @JsonProperty("liveDate")
    var liveDate: Long,
    @JsonProperty("scheduledTerminationDate")
    val scheduledTerminationDate: Long,
    @JsonProperty("timeZone")
    val timeZone: String
) {}
