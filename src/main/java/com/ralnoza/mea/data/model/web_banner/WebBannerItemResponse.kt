/*
 * Response wrapper that maps the JSON "data" object to the banner item payload, which stays null
 * when absent.
 */
package com.ralnoza.mea.data.model.web_banner

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class WebBannerItemResponse : BaseResponse()
{
    @field:JsonProperty("data")
    var responseData: WebBannerItemResponseData? = null
        /**
         * The setter is private, so Jackson fills this through the field annotation.
         */
        private set
}
