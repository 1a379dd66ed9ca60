/*
 * Jackson-mapped root of the creator rewards response, pairing help content with main content;
 * unknown JSON fields are skipped while reading.
 */
package com.ralnoza.mea.creator_rewards.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreatorRewards(
    @JsonProperty("help") val help: Help,
    @JsonProperty("mainContent") val mainContent: MainContent
) : Serializable {
}
