/*
 * Jackson model for one homepage section with its order, id, title, type, icon and link. Extra
 * JSON keys are ignored.
 */
package com.ralnoza.mea.data.model.homepage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class HomepageSection(
        @JsonProperty("section_order")
        val position: Int,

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
     * Shows only the title and url, so the numeric and type fields stay out of log output.
     */
    override fun toString(): String {
        return "HomepageSection(title='$title', url='$url')"
    }
}
