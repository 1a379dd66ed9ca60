/*
 * Pairs two PointsInfo blocks, one from getPoints and one from usePoints. Both are required
 * non-null constructor values.
 */
package com.ralnoza.mea.data.model.getprofile.gamification

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UserPointsInfo (
    @JsonProperty("getPoints")
    val getPoints: PointsInfo,

    @JsonProperty("usePoints")
    val usePoints: PointsInfo,
)
