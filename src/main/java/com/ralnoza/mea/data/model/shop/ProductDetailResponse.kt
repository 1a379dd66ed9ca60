/*
 * Wraps one shop item from the JSON "data" field in BaseResponse; unlike the header response, the
 * item is declared non-null.
 */
package com.ralnoza.mea.data.model.shop

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ProductDetailResponse(@JsonProperty("data") val item: ShopSectionItem) :
    BaseResponse()
