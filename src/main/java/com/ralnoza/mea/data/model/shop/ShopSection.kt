/*
 * Describes one shop section by id, title, numeric item type, row count and items. Only items is
 * var and nullable, so it can be replaced or left empty after parsing.
 */
package com.ralnoza.mea.data.model.shop

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShopSection(@JsonProperty("id") val id: String,
                       @JsonProperty("title") val title: String,
                       @JsonProperty("itemType") val type: Int,
                       @JsonProperty("items") var items: List<ShopSectionItem>?,
                       @JsonProperty("rowsInSection") val rows: Int)
