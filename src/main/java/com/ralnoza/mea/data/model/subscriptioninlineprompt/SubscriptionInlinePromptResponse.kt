/*
 * Wraps an inline subscription prompt reply with an error code, status, message and the nested
 * prompt payload.
 */
package com.ralnoza.mea.data.model.subscriptioninlineprompt

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * errorCode defaults to 0, and the other fields default to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionInlinePromptResponse(
    @SerializedName("errorCode")
    val errorCode: Int? = 0,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: SubscriptionInlinePromptData? = null
)
