/*
 * Profile lookup reply made of BaseResponse's members plus the "data" object. That object is bound
 * to responseData, which holds the user.
 */
package com.ralnoza.mea.data.model.getprofile

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetProfileResponse : BaseResponse() {
    @field:JsonProperty("data")
    var responseData: GetProfileResponseData? = null
        private set
}
