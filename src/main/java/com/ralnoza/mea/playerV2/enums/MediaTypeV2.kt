/*
 * Media kinds, each read from and written to JSON by Jackson as the same lowercase string its type
 * holds.
 */
package com.ralnoza.mea.playerV2.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class MediaTypeV2 (val type: String) {
    @JsonProperty("normal") normal("normal"),
    @JsonProperty("smashi") smashi("smashi"),
    @JsonProperty("spherical") spherical("spherical"),
    @JsonProperty("youtube") youtube("youtube");
}
