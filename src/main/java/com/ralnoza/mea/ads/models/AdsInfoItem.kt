/*
 * Configuration of one ad slot parsed from JSON, ignoring unknown fields.
 * GoogleAdsManagerInterstitial passes adUnitId to the load request.
 */
package com.ralnoza.mea.ads.models

import com.ralnoza.mea.ads.AdsPlatformEnum
import com.ralnoza.mea.ads.AdsTypeEnum
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdsInfoItem(
    @JsonProperty("id") val id: Int,
    @JsonProperty("platform") val platform: AdsPlatformEnum,
    @JsonProperty("type") val type: AdsTypeEnum,
    @JsonProperty("adUnitId") val adUnitId: String
)
