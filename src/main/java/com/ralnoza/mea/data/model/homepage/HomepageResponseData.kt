/*
 * Jackson model for the homepage payload: the section list from "items" and an optional button
 * label from "subscriptionButtonTitle". Unknown keys are skipped.
 */
package com.ralnoza.mea.data.model.homepage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class HomepageResponseData(
    @JsonProperty("items")
    val sections: List<HomepageSection>,
    @JsonProperty("subscriptionButtonTitle")
    val label: String?,
)
