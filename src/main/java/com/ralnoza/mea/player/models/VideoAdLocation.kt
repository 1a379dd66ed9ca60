/*
 * Names the two places an ad can appear, each bound to the same JSON string.
 */
package com.ralnoza.mea.player.models

import com.fasterxml.jackson.annotation.JsonProperty

enum class VideoAdLocation(location: String) {
    @JsonProperty("player")
    player("player"),

    @JsonProperty("overlay")
    overlay("overlay")
}
