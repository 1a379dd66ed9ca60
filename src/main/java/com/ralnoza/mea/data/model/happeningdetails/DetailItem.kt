/*
 * Jackson-mapped record of one happening: titles, links, images, location, live type and
 * timestamp, teleport request counters, premium and purchase flags, ads, related playlist items
 * and playback options. Yes/no flags such as is_premium, is_purchased and is_teleport_enabled
 * arrive as Ints, while isLive is a nullable Boolean. typeId, timeStamp, isUserSubscribed,
 * isTeleportRequested and teleporterThumbnail are vars and can change after parsing; every other
 * property is fixed once the object is built.
 */
package com.ralnoza.mea.data.model.happeningdetails

import com.ralnoza.mea.data.model.AdInfo
import com.ralnoza.mea.data.model.PlaybackAdInfo
import com.ralnoza.mea.data.model.PlaylistItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped; properties with defaults may be left out when constructing from
 * Kotlin, but teleportProgress, teleporterThumbnail and the trailing ad, media, live, playlist,
 * orientation and preview properties have no default and must always be passed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DetailItem(

  @JsonProperty("id")
  val id: String = "",

  @JsonProperty("title")
  val title: String = "",

  @JsonProperty("channel_title")
  val channelTitle: String = "",

  @JsonProperty("description")
  val description: String? = "",

  @JsonProperty("stream_link")
  val link: String? = "",

  @JsonProperty("image")
  val image: String? = "",

  @JsonProperty("thumbnail")
  val thumbnail: String? = "",

  @JsonProperty("category_title")
  val categoryName: String? = "",

  @JsonProperty("country_name")
  val country: String? = "",

  @JsonProperty("city_name")
  val city: String? = "",

  @JsonProperty("live_type_id")
  var typeId: Int? = 0,

  @JsonProperty("live_timestamp")
  var timeStamp: Long = 0,

  @JsonProperty("teleport_min_requests")
  val minRequests: Int = 0,

  @JsonProperty("teleport_requests_count")
  val requestCount: Int = 0,

  @JsonProperty("teleport_progress")
  val teleportProgress: String?,

  @JsonProperty("is_purchased")
  var isUserSubscribed: Int = 0,

  @JsonProperty("is_premium")
  val ispremium: Int = 0,

  @JsonProperty("rating")
  val rating: Int = 0,

  @JsonProperty("is_teleport_enabled")
  val isTeleportEnabled: Int = 0,

  @JsonProperty("is_teleport_requested")
  var isTeleportRequested: Int = 0,

  @JsonProperty("teleporter_thumbnail")
  var teleporterThumbnail: String?,

  @JsonProperty("adsInfo")
  val adInfo: AdInfo?,

  @JsonProperty("mediaType")
  val mediaType :Int?,

  @JsonProperty("playbackAds")
  val ads: ArrayList<PlaybackAdInfo>?,

  @JsonProperty("isLive")
  val isLive: Boolean?,

  @JsonProperty("relatedVideos")
  val playList: ArrayList<PlaylistItem>?,

  @JsonProperty("orientation")
  val orientation: String?,

  @JsonProperty("previewTime")
  val previewTime: Int?
)
