package com.ralnoza.mea.data.model.signup

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The access token given at sign-up or sign-in; id is the token itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class UserToken(
    @JsonProperty("id") val id: String? = null
)
