/*
 * Details of one section: an optional title plus the "list" array as VideoSectionItem entries. A
 * missing or null "list" fails construction.
 */
package com.ralnoza.mea.data.model.sectiondetails

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class SectionDetailsItems(@JsonProperty("title") val title: String?,
                          @JsonProperty("list") val items:List<VideoSectionItem>) {
}
