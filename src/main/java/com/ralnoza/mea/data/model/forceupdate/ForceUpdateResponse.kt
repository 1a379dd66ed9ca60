/*
 * Force-update check reply whose "data" object is bound to responseData, beside BaseResponse's
 * members.
 */
package com.ralnoza.mea.data.model.forceupdate

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

class ForceUpdateResponse : BaseResponse() {
    @field:JsonProperty("data")
    var responseData: UpdateResponseData? = null
        private set
}
