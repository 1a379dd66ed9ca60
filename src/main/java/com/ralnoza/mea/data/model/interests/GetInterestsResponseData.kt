/*
 * Carries the UserInterest list read from the JSON "interests" field, which may be null.
 */
package com.ralnoza.mea.data.model.interests

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetInterestsResponseData(
    @JsonProperty("interests")
    val list: List<UserInterest>?
)
