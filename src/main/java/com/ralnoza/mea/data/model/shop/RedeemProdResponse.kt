/*
 * Reads only the statusCode field as a nullable string, on top of what BaseResponse holds.
 */
package com.ralnoza.mea.data.model.shop

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RedeemProdResponse(@JsonProperty("statusCode") val code: String?) : BaseResponse()
