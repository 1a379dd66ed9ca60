package com.ralnoza.mea.data.model.happening_details_v2

import com.ralnoza.mea.data.model.AdInfo
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is data model for HappeningInfoV2ResponseData & it is a child of HappeningInfoV2Response.kt

 * @property ads
 * @property channel
 * @property info
 * @property reminder
 * @property shareBannerDetails
 * @property ticketButtonLabel
 * @property ticketStoreURL
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningInfoV2ResponseData {

    /**
     * These fields have private setters, so only this class can change them after parsing.
     */
    @JsonProperty("ads")
    var ads: AdInfo? = null
        private set

    @JsonProperty("channel")
    var channel: HappeningInfoV2Channel? = null
        private set

    /**
     * info stays null when the key is absent, which differs from an empty list.
     */
    @JsonProperty("info")
    var info: List<HappeningInfoV2Info>? = null
        private set

    @JsonProperty("reminder")
    var reminder: HappeningInfoV2Reminder? = null
        private set

    @JsonProperty("shareBannerDetails")
    var shareBannerDetails: HappeningInfoV2ShareBanner? = null
        private set

    /**
     * ticketButtonLabel and ticketStoreURL have public setters, so other code can overwrite them
     * after parsing.
     */
    @JsonProperty("ticketButtonLabel")
    var ticketButtonLabel: String? = null

    @JsonProperty("ticketStoreURL")
    var ticketStoreURL: String? = null
}
