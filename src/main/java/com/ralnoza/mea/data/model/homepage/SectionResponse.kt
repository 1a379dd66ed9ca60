/*
 * Deserializes a response whose JSON "data" object becomes a SectionResponseData, on top of what
 * BaseResponse declares.
 */
package com.ralnoza.mea.data.model.homepage

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SectionResponse(
    @param:JsonProperty("data")
    val responseData: SectionResponseData? = null
) : BaseResponse()
