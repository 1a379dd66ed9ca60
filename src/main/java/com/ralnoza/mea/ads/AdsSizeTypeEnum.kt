/*
 * Lists the ways an ad can be sized. Jackson maps each constant to the same string held in type.
 */
package com.ralnoza.mea.ads

import com.fasterxml.jackson.annotation.JsonProperty

enum class AdsSizeTypeEnum (val type : String){
    @JsonProperty("dynamic")
    Dynamic("dynamic"),

    @JsonProperty("aspectRatio")
    AspectRatio("aspectRatio"),

    @JsonProperty("fixed")
    Fixed("fixed")
}
