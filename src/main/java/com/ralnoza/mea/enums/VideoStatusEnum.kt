/*
 * Video access statuses; the JsonProperty annotations make Jackson map strings such as
 * authenticationNeeded to these constants and back, independent of the constant names.
 */
package com.ralnoza.mea.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class VideoStatusEnum(val status : String) {

    @JsonProperty("locked")Locked("locked"),
    @JsonProperty("unlocked")Unlocked("unlocked"),
    @JsonProperty("authenticationNeeded")AuthenticationNeeded("authenticationNeeded"),
    @JsonProperty("subscriptionNeeded")SubscriptionNeeded("subscriptionNeeded")


}
