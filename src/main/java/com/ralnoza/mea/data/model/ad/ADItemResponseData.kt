package com.ralnoza.mea.data.model.ad

import com.ralnoza.mea.data.model.AdInfo
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ADItemResponseData {
    @JsonProperty("section_type")
    var type : String = ""

    @JsonProperty("adsInfo")
    var adInfo: AdInfo? = null

    @JsonProperty("config")
    lateinit var config: AdConfig

    //This is the position where this ad appears on list of all ads
    var position:Int = 0
}
