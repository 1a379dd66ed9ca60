/*
 * Request body sent as JSON: gift id, recipient id, and a message defaulting to empty.
 */
package com.ralnoza.mea.gifts.models

import com.fasterxml.jackson.annotation.JsonProperty

data class GiftInfoBody(
    @JsonProperty("giftId") val giftId: Int,
    @JsonProperty("recipientId") val recipientId: Int,
    @JsonProperty("message") val message: String = "",
)
