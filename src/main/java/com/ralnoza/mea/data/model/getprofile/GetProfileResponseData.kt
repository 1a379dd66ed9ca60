/*
 * Unwraps the "user" object of the profile payload into an AppUser, which stays null when the key
 * is missing.
 */
package com.ralnoza.mea.data.model.getprofile

import com.ralnoza.mea.data.model.AppUser
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetProfileResponseData{
    @field:JsonProperty("user")
    var user: AppUser? = null
        private set
}
