/*
 * Chat roles whose JsonProperty names and type strings equal the constant names, e.g. owner maps
 * to "owner".
 */
package com.ralnoza.mea.livechatV2.data.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class UserRole(
    val type: String,
) {
    @JsonProperty("owner")
    owner("owner"),

    @JsonProperty("user")
    user("user"),

    @JsonProperty("me")
    me("me"),
}
