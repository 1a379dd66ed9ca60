/*
 * Records one sent gift read from JSON: sender and recipient users, the gift with presentation
 * info typed as Any, message, optional creator message and a Long date. gift is a var, so it can
 * be replaced after parsing.
 */
package com.ralnoza.mea.gifts.models.gifts

import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class GiftsResponse (
    @JsonProperty("id") val id: Int,
    @JsonProperty("sender") val sender: SearchUser,
    @JsonProperty("recipient") val recipient: SearchUser,
    @JsonProperty("gift") var gift: Gift<Any>,
    @JsonProperty("message") val message: String,
    @JsonProperty("creatorMessage") val creatorMessage: String?,
    @JsonProperty("date") val date: Long,
    @JsonProperty("shouldPrependRecipient") val shouldPrependRecipient: Boolean,
): Serializable
