package com.ralnoza.mea.data.model.web_banner

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The home page's web banner: its section type and the page it shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class WebBannerItemResponseData(
    @JsonProperty("section_type")
    var type: String? = "",
    @JsonProperty("url")
    val url: String = ""
)
