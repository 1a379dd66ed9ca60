/*
 * Holds the main section's content URL, description and title, with the same JSON mapping as the
 * help model and unknown keys skipped.
 */
package com.ralnoza.mea.creator_rewards.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class MainContent(
    @get:JsonProperty("contentURL") @param:JsonProperty("contentURL") val contentURL: String,
    @get:JsonProperty("description") @param:JsonProperty(
        "description"
    ) val description: String, @get:JsonProperty(
        "title"
    ) @param:JsonProperty("title") val title: String
) : Serializable
