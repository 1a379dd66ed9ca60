/*
 * A group of search results for one section_type, with its item list and URL, built by Jackson
 * through the constructor. All three keys map to non-null parameters.
 */
package com.ralnoza.mea.data.model.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class SearchSection(@JsonProperty("section_type") var type: String,
                    @JsonProperty("section_items") val items: List<SearchItem>,
                    @JsonProperty("section_url") val url: String) {

    /**
     * Prints the item count rather than the items themselves, so logging a section stays short.
     */
    override fun toString(): String {
        return "SearchSection(title='$type', url='$url', itemsCount='${items.size}')"
    }
}
