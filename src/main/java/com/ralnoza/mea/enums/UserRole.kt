/*
 * User roles; the JsonProperty annotations make Jackson read and write the lowercase role names.
 */
package com.ralnoza.mea.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class UserRole (val type:String){
    @JsonProperty("owner")owner("owner"),
    @JsonProperty("user")user("user"),
    @JsonProperty("me")me("me")
}
