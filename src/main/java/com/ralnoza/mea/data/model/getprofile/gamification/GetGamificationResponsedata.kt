/*
 * Binds the gamification profile payload: the cancel-subscription flag, the nested gamification
 * info and account details. These details are email, name, image, gender, paid state, ids,
 * creation date, location, device and social network. Unknown keys are ignored.
 */
package com.ralnoza.mea.data.model.getprofile.gamification

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetGamificationResponsedata{
    /**
     * Stays false unless the server sends canCancelSubscription.
     */
    @field:JsonProperty("canCancelSubscription")
    var canCancel: Boolean = false
        private set

    /**
     * Null when userGamificationInfo is absent.
     */
    @field:JsonProperty("userGamificationInfo")
    var info: UserGamificationInfo? = null
        private set

    @field:JsonProperty("email")
    val email:String = ""

    @field:JsonProperty("fullname")
    var fullName:String? = ""

    @field:JsonProperty("image")
    var profilePic:String? = ""

    /**
     * gender_id is kept as a string, not a number.
     */
    @field:JsonProperty("gender_id")
    var gender: String? = ""

    /**
     * is_paid arrives as an integer and defaults to 0.
     */
    @field:JsonProperty("is_paid")
    val isPaid: Int? = 0

    @field:JsonProperty("id")
    val userId: String = ""

    @field:JsonProperty("socialAccountId")
    val socialAccountId: String = ""

    @field:JsonProperty("create_datetime")
    val creationDate: String = ""

    @field:JsonProperty("geoloc_country")
    val country: String = ""

    @field:JsonProperty("geoloc_continent")
    val continent: String = ""

    @field:JsonProperty("os_device_id")
    val osDeviceId: String = ""

    @field:JsonProperty("socialNetwork")
    val socialNetwork: String = ""

}
