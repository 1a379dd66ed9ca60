/*
 * Carries a channel's follower label text and whether it is followed. Both fields are var, so they
 * can be changed in place after parsing.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class FollowInformation(
    @param:JsonProperty("followersLabel")
    var followersLabel: String = "",

    @param:JsonProperty("following")
    var following: Boolean = false
) : Serializable
