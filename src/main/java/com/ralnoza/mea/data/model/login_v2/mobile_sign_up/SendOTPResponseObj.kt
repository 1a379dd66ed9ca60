package com.ralnoza.mea.data.model.login_v2.mobile_sign_up

import com.ralnoza.mea.data.model.login_v2.Country
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The answer to an OTP request: the code length and the seconds before another may be asked.
 * The app adds when it was saved and the number it was sent to, and keeps it in the preferences.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SendOTPResponseObj(
    @JsonProperty("otpSize") val otpSize: Int? = null,
    @JsonProperty("timeUntilNextRequest") val timeUntilNextRequest: Int? = null
) {
    var savedTime: Long = 0
    var enteredCountry: Country? = null
    var enteredPhoneNumber: String = ""
}
