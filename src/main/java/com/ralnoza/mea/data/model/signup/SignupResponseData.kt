/*
 * Carries the signup reply's "data" object: the token comes from "token" and the account from
 * "subscriber", and unknown keys are skipped.
 */
package com.ralnoza.mea.data.model.signup

import com.ralnoza.mea.data.model.AppUser
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SignupResponseData(
    @JsonProperty("token")
    val token: UserToken? = null,

    @JsonProperty("subscriber")
    val appUser: AppUser? = null
)
