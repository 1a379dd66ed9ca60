/*
 * Maps the JSON "data" array to a list of Leader entries and extends BaseResponse; unknown JSON
 * keys are ignored.
 */
package com.ralnoza.mea.data.model.getprofile.leaderboard

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetLeaderboardResponse(
    @JsonProperty("data")
    val leaders: List<Leader>
) : BaseResponse()
