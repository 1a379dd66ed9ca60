/*
 * Jackson request body that pairs the chosen reason id with a message string.
 */
package com.ralnoza.mea.settings.deleteaccount

import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteAccountBody(

    @JsonProperty("reasonId")
    val reasonId: Int,

    @JsonProperty("message")
    val message: String,
)
