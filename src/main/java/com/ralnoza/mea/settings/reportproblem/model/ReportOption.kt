/*
 * One selectable problem category, bound to JSON keys by Jackson, which ignores any keys not
 * declared here.
 */
package com.ralnoza.mea.settings.reportproblem.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReportOption(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("description")
    val description: String,
    @JsonProperty("isChecked")
    var isChecked: Boolean = false
)
