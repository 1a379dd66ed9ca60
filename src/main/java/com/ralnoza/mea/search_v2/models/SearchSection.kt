/*
 * One titled, typed search section with its page of items. JSON reading goes through
 * SearchSectionDeserializer, not the property annotations. A section can also be a row's payload.
 */
package com.ralnoza.mea.search_v2.models

import com.ralnoza.mea.search_v2.enums.SearchSectionEnum
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = SearchSectionDeserializer::class)
data class SearchSection(
    @JsonProperty("id") val id: Int,
    @JsonProperty("items") val items: SearchItems,
    @JsonProperty("title") val title: String,
    @JsonProperty("type") val type: SearchSectionEnum
) : SearchItemType
