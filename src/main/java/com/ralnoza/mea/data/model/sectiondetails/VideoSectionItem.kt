/*
 * Full video entry in a section's list. It carries media links, location names, a live timestamp,
 * teleport counters and snapshot links, and Jackson builds it through the constructor while
 * skipping unknown keys. Among the strings, only title is non-null, so a missing "title" fails
 * construction.
 */
package com.ralnoza.mea.data.model.sectiondetails

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VideoSectionItem(@JsonProperty("title") val title: String,
                       @JsonProperty("id") val id: String?,
                       @JsonProperty("description")val description: String?,
                       @JsonProperty("thumbnail") val thumbnail: String?,
                       @JsonProperty("video_link") var link: String?,
                       @JsonProperty("image_360") var image360: String?,
                       @JsonProperty("image")val image: String?,
                       @JsonProperty("category_title") val categoryName: String?,
                       @JsonProperty("country_name") val country: String?,
                       @JsonProperty("city_name") val city: String?,
                       @JsonProperty("live_timestamp") val timestamp: String?,
                       @JsonProperty("is_teleport_enabled") val isTeleportEnabled: Int=0,
                       @JsonProperty("teleport_requests_count") val requestsCount:Int=0,
                       @JsonProperty("teleport_min_requests") val minRequestsCount:Int=0,
                       @JsonProperty("is_teleport_requested") var isTeleportRequested:Int=0,
                       @JsonProperty("snap_thumbnail") var snapThumbnail:String?,
                       @JsonProperty("snap_url") var snapUrl:String?,
                       @JsonProperty("is_premium") var isPaid:Int?,
                       @JsonProperty("state") var state:Int?
                       ,@JsonProperty("teleporter_thumbnail") var teleportThumbnail:String?,
                       @JsonProperty("snap_urls") var snapUrls:ArrayList<String>?
                       )
