/*
 * Lists the gift presentation kinds. Each @JsonProperty name equals its type string, and the
 * deserializer compares the raw JSON text against type.
 */
package com.ralnoza.mea.gifts.models.gifts.presentationinfo

import com.fasterxml.jackson.annotation.JsonProperty

enum class PresentationType(val type: String) {
    @JsonProperty("none")
    none("none"),
    @JsonProperty("fullScreen")
    fullScreen("fullScreen"),
    @JsonProperty("aspectRatio")
    aspectRatio("aspectRatio"),
    @JsonProperty("fixedSize")
    fixedSize("fixedSize");
}
