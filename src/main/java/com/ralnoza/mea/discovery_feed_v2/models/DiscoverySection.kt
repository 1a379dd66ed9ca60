/*
 * Discovery-feed section bound from JSON that also carries loading and paging state.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only type, isLoading, pageNumber and isLastPage are var and can be changed after parsing;
 * unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoverySection(
    @JsonProperty("id")
    val id:Int=0,
    @JsonProperty("iconURL")
    val iconURL:String?,
    @JsonProperty("type")
    var type:String="",
    @JsonProperty("name")
    val name:String?,
    @JsonProperty("additionalData")
    val additionalData:VideoSuggestionType,
    @JsonProperty("isLoading")
    var isLoading:Boolean=true,
    @JsonProperty("pageNumber")
    var pageNumber:Int = 0,
    @JsonProperty("isLastPage")
    var isLastPage:Boolean = false,
)
