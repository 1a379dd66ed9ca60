/*
 * Jackson model for one interest; every field is nullable, and isSelected is a var so the adapter
 * can flip it in place on tap.
 */
package com.ralnoza.mea.interests.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserInterest(
    @JsonProperty("id")val id:String?,
    @JsonProperty("title")val title:String?,
    @JsonProperty("iconUrl")val iconUrl:String?,
    @JsonProperty("isSelected")var isSelected: Boolean?
)
