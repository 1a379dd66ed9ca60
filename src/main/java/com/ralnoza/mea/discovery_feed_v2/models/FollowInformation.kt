/*
 * Jackson model of follow state: a following flag and a followers label, both mutable.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class FollowInformation {
    @JsonProperty("following")
    var following = false

    @JsonProperty("followersLabel")
    var followersLabel = ""
}
