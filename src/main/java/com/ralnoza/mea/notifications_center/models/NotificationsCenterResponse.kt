/*
 * One notification item read by Jackson, with unknown JSON fields ignored. isHeader and
 * isItemExpanded default to false when absent and are var, so they can be changed after loading.
 */
package com.ralnoza.mea.notifications_center.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationsCenterResponse(
    @JsonProperty("date") val date: Long,
    @JsonProperty("isRead") val isRead: Boolean,
    @JsonProperty("message") val message: String?,
    @JsonProperty("navigation") val navigation: Navigation?,
    @JsonProperty("thumbnailImageURL") val thumbnailImageURL: String,
    @JsonProperty("title") val title: String?,
    @JsonProperty("isHeader") var isHeader: Boolean = false,
    @JsonProperty("isItemExpanded") var isItemExpanded: Boolean = false
)
