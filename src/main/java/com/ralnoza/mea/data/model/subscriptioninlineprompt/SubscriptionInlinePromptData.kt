/*
 * Holds the title, description and button text of an inline subscription prompt; each field is
 * nullable and defaults to null.
 */
package com.ralnoza.mea.data.model.subscriptioninlineprompt

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionInlinePromptData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("button")
    val button: String? = null

)
