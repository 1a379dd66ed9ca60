/*
 * Plain Jackson target for a follower label and follow flag, built through the annotated
 * constructor; it is not Parcelable.
 */
package com.ralnoza.mea.data.model.channel_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class FollowResponseDataV2(
        @JsonProperty("followersLabel") val followersLabel: String?,
        @JsonProperty("following") val following: Boolean?
)
