/*
 * Jackson-bound banner entry holding a numeric type and nullable content, ignoring unknown JSON
 * fields.
 */
package com.ralnoza.mea.data.model.web_banner

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BannerData constructor(@JsonProperty("type") var type: Int, @JsonProperty("content") var bannerContent: String? = "")
