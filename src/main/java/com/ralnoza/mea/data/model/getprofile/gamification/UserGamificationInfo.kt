/*
 * Groups a user's points, rank and rank description with the giveaway shop section and the points
 * details. None of the five values has a default, and none is nullable.
 */
package com.ralnoza.mea.data.model.getprofile.gamification

import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserGamificationInfo(
    @JsonProperty("points")
    val points: String,

    @JsonProperty("rank")
    val rank: String,

    @JsonProperty("rankDescription")
    val rankDescription: String,

    @JsonProperty("giveawayShop")
    val shop: ShopSectionItem,

    @JsonProperty("pointsInfo")
    val pointsInfo: UserPointsInfo
)
