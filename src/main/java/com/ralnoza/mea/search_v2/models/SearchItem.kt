/*
 * Holds one search result with an id, an image address and a title. Any extra JSON fields are
 * ignored.
 */
package com.ralnoza.mea.search_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchItem(
    @JsonProperty("id") val id: Int,
    @JsonProperty("imageURL") val imageURL: String,
    @JsonProperty("title") val title: String
) : SearchItemType
