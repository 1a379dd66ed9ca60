/*
 * Navigation target attached to a notification and read by Jackson, where only appSection is
 * non-null.
 */
package com.ralnoza.mea.notifications_center.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Navigation(
    @JsonProperty("appSection") val appSection: String,
    @JsonProperty("ctaLabel") val ctaLabel: String?,
    @JsonProperty("id") val id: Int?
)
