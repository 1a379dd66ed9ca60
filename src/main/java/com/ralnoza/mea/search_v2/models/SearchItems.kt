/*
 * One page of search results: the count, page number, overall total and the items themselves.
 */
package com.ralnoza.mea.search_v2.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchItems(
    @JsonProperty("count") val count: Int,
    @JsonProperty("items") val items: List<SearchItem>,
    @JsonProperty("page") val page: Int,
    @JsonProperty("total") val total: Int
)
