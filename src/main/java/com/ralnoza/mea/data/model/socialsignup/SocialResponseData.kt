/*
 * Has the same shape as the signup data, but for social signup. "token" maps to token and
 * "subscriber" to appUser, and both default to null.
 */
package com.ralnoza.mea.data.model.socialsignup

import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.signup.UserToken
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SocialResponseData(
    @JsonProperty("token")
    val token: UserToken? = null,

    @JsonProperty("subscriber")
    val appUser: AppUser? = null
)
