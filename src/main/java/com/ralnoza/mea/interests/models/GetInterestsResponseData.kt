/*
 * Jackson model for the interest-list payload; the JSON key interests maps to list, and unknown
 * keys are ignored.
 */
package com.ralnoza.mea.interests.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetInterestsResponseData(@JsonProperty("interests")val list:List<UserInterest>?)
