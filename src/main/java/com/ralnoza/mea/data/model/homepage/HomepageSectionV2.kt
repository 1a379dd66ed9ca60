/*
 * Jackson model for a homepage section shaped like HomepageSection but without the section_order
 * field. Unknown JSON keys are ignored.
 */
package com.ralnoza.mea.data.model.homepage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class HomepageSectionV2(

    @JsonProperty("section_id")
    val sectionId: Int,

    @JsonProperty("section_title")
    val title: String?,

    @JsonProperty("section_type")
    val type: String?,

    @JsonProperty("section_icon")
    val iconUrl: String?,

    @JsonProperty("section_url")
    val url: String?
) {
    /**
     * Prints only the title and url, prefixed with the V2 class name to tell it apart from
     * HomepageSection.
     */
    override fun toString(): String {
        return "HomepageSectionV2(title='$title', url='$url')"
    }
}
