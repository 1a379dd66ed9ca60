package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is data model for HappeningInfoV2Reminder & it is a child of HappeningInfoV2ResponseData.kt

 * @property title
 * @property buttonTitle
 * @property time
 * @property url
 * @property description
 * @property alerts
 * @property timeZone
 * @property endTime
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningInfoV2Reminder {

    @JsonProperty("buttonTitle")
    var buttonTitle: String? = null
        private set

    @JsonProperty("description")
    var description: String? = null
        private set

    /**
     * endTime and time are Long and stay null when the JSON omits them.
     */
    @JsonProperty("endTime")
    var endTime: Long? = null
        private set

    @JsonProperty("time")
    var time: Long? = null
        private set

    @JsonProperty("title")
    var title: String? = null
        private set

    @JsonProperty("url")
    var url: String? = null
        private set

    /**
     * alerts starts as an empty list, so a missing key leaves it empty rather than null.
     */
    @JsonProperty("alerts")
    val alerts: List<Long>? = ArrayList()

    /**
     * timeZone falls back to Asia/Dubai when the JSON omits it.
     */
    @JsonProperty("timeZone")
    val timeZone: String = "Asia/Dubai"
}
