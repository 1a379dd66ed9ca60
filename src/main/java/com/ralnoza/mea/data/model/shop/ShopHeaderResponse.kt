/*
 * Wraps an optional HeaderItem from the JSON "data" field in BaseResponse, so callers must handle
 * a null item.
 */
package com.ralnoza.mea.data.model.shop

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ShopHeaderResponse(@JsonProperty("data") val item: HeaderItem?) :
    BaseResponse()
