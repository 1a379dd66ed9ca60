/*
 * Describes one interest read from JSON with its id, title, icon URL and selection flag. Every
 * field is nullable, and only isSelected can change after construction.
 */
package com.ralnoza.mea.data.model.interests

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserInterest(
    @param:JsonProperty("id")
    val id: String?,
    @param:JsonProperty("title")
    val title: String?,
    @param:JsonProperty("iconUrl")
    val iconUrl: String?,
    @param:JsonProperty("isSelected")
    var isSelected: Boolean?
) {

}
