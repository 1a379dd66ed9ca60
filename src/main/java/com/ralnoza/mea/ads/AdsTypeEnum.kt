/*
 * Lists the ad formats. Jackson reads and writes each constant as the same string held in type.
 */
package com.ralnoza.mea.ads

import com.fasterxml.jackson.annotation.JsonProperty

enum class AdsTypeEnum (val type : String){
    @JsonProperty("interstitial")
    Interstitial("interstitial"),

    @JsonProperty("native")
    Native("native"),

    @JsonProperty("mpu")
    Mpu("mpu"),

    @JsonProperty("audio")
    Audio("audio")
}
