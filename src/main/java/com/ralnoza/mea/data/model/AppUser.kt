/*
 * Jackson-mapped, parcelable user record in which every field is nullable and mutable, so a
 * partial JSON object still maps and unknown keys are ignored.
 */
package com.ralnoza.mea.data.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * The signed-in subscriber, as the API sends it and as it is kept in the preferences (Gson).
 * isPaid is 1 for a subscribed user.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class AppUser(
    @JsonProperty("email") var email: String? = null,
    @JsonProperty("fullName") var fullName: String? = null,
    @JsonProperty("profilePic") var profilePic: String? = null,
    @JsonProperty("gender") var gender: String? = null,
    @get:JvmName("getIsPaid") @JsonProperty("isPaid") var isPaid: Int? = null,
    @JsonProperty("userId") var userId: String? = null,
    @JsonProperty("socialAccountId") var socialAccountId: String? = null,
    @JsonProperty("creationDate") var creationDate: String? = null,
    @JsonProperty("country") var country: String? = null,
    @JsonProperty("continent") var continent: String? = null,
    @JsonProperty("osDeviceId") var osDeviceId: String? = null,
    @JsonProperty("socialNetwork") var socialNetwork: String? = null,
    @JsonProperty("hasRatedApp") var hasRatedApp: Boolean? = false,
    @JsonProperty("isVerified") var isVerified: Boolean? = false
) : Parcelable {
    /**
     * The property's getter is renamed to getIsPaid through JvmName, so it does not clash on the
     * JVM with this isPaid() function. Both return the same nullable Int.
     */
    fun isPaid(): Int? = isPaid
}
