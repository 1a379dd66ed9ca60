/*
 * Gamification profile reply. Its "data" object binds to responseData through the field, even
 * though the setter is private.
 */
package com.ralnoza.mea.data.model.getprofile.gamification

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetGamificationResponse : BaseResponse() {
    @field:JsonProperty("data")
    var responseData: GetGamificationResponsedata? = null
        private set
}
