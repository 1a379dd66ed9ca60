/*
 * Reason entry with an id and a description, read from JSON by Jackson.
 */
package com.ralnoza.mea.settings.deleteaccount.models

import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteAccountReasons(
    @JsonProperty("id")
    val id: Int,

    @JsonProperty("description")
    val description: String
)
