/*
 * Carries one tweet as five strings read by Jackson; the keys name, image and message_time fill
 * userName, userImage and messageTime.
 */
package com.ralnoza.mea.data.model.twitter

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TweetMessage(
    @JsonProperty(value = "name") val userName: String,
    @JsonProperty(value = "hashtag") val hashtag: String,
    @JsonProperty(value = "image") val userImage: String,
    @JsonProperty(value = "message") val message: String,
    @JsonProperty(value = "message_time") val messageTime: String
)
