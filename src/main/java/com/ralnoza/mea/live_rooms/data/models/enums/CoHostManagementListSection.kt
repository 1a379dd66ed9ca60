/*
 * Co-host management list sections, mapped by Jackson to lowercase JSON strings such as
 * "requests".
 */
package com.ralnoza.mea.live_rooms.data.models.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class CoHostManagementListSection {
    @JsonProperty("active")
    ACTIVE,
    @JsonProperty("invited")
    INVITED,
    @JsonProperty("requests")
    REQUESTS,
    @JsonProperty("others")
    OTHERS
}
