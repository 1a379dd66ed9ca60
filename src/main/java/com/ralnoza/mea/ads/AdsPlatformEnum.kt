/*
 * Lists the ad platforms. Jackson reads and writes each constant as the same string held in
 * platform.
 */
package com.ralnoza.mea.ads

import com.fasterxml.jackson.annotation.JsonProperty

enum class AdsPlatformEnum (val platform : String){
    @JsonProperty("adManager")
    AdManager("adManager"),

    @JsonProperty("ima")
    Ima("ima"),

    @JsonProperty("imaAds")
    ImaAds("imaAds"),

    @JsonProperty("teads")
    Teads("teads")
}
