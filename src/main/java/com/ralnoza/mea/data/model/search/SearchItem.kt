/*
 * One search hit, built by Jackson through the annotated constructor, with unknown keys skipped.
 */
package com.ralnoza.mea.data.model.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class SearchItem(@JsonProperty("title") val title: String,
                      @JsonProperty("desc") val description: String?,
                      @JsonProperty("id") val id: String?,
                      @JsonProperty("image") val thumbnail: String?,
                      @JsonProperty("country_name") val country: String?,
                      @JsonProperty("city_name") val city: String?
)
