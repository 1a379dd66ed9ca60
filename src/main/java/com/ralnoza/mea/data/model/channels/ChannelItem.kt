/*
 * One channel entry with title, id, image and an optional description. Every constructor parameter
 * has a default, so the class also gets a no-argument constructor on the JVM. It is open, so other
 * models can extend it.
 */
package com.ralnoza.mea.data.model.channels

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
open class ChannelItem(
        @JsonProperty("title")
        val title: String = "",

        @JsonProperty("id")
        val id: String = "",

        @JsonProperty("image")
        val image: String = "",

        @JsonProperty("description")
        val description: String? = null
)
