/*
 * Describes one deep link by id, link, platform and type. Each starts as null and is set only
 * through Jackson field binding, because the setters are private. It also inherits BaseResponse's
 * members.
 */
package com.ralnoza.mea.data.model.deep_link

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

class DeepLinkResponseData : BaseResponse() {
    @field:JsonProperty("id")
    var id: Int? = null
        private set

    @field:JsonProperty("link")
    var link: String? = null
        private set

    @field:JsonProperty("platform")
    var platform: String? = null
        private set

    @field:JsonProperty("type")
    var type: String? = null
        private set
}
