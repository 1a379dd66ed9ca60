/*
 * Reads the shop's sections from the JSON "data" array, declared as a non-null list, inside the
 * BaseResponse envelope.
 */
package com.ralnoza.mea.data.model.shop

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShopResponse(@JsonProperty("data") val sections: List<ShopSection>) :
    BaseResponse()
