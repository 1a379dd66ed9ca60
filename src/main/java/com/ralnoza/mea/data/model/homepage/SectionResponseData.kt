/*
 * Holds one section's payload parsed from JSON: its section type key, an optional referral message
 * and a nullable list of SectionItem entries, skipping unknown fields.
 */
package com.ralnoza.mea.data.model.homepage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SectionResponseData(
    @JsonProperty("section_type")
    var sectionKey: String? = "whats_hot",
    @JsonProperty("referralMessage")
    var referalMessage: String? = null,
    @JsonProperty("list")
    val items: List<com.ralnoza.mea.data.model.homepage.SectionItem>?
) {
}
