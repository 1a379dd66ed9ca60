/*
 * Returns the redeem payload as a Data object, plus a numeric errorCode declared with a null
 * default for when none is given.
 */
package com.ralnoza.mea.data.model.shop

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RedeemProdResponseV2(@JsonProperty("data") val data: Data?,
                                @JsonProperty("errorCode") val errorCode: Int? = null) : BaseResponse()
