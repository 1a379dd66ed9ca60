/*
 * Top-level subcategory reply, extending BaseResponse: an error code whose constructor default is
 * 0, plus a list of category groups, with unknown JSON keys ignored.
 */
package com.ralnoza.mea.data.model.voiceroom

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VoiceRoomSubCategoriesResponse(
    @JsonProperty("errorCode")
    val errorCode: Int? = 0,
    @JsonProperty("data")
    val data: List<VoiceRoomSubCategoriesData>
) : BaseResponse()
