/*
 * Base response subclass whose constructor-bound "data" object carries the what's-hot item list
 * and may be null.
 */
package com.ralnoza.mea.data.model.whatshot

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class WhatshotResponse constructor(@JsonProperty("data") var responseData: WhatsHotResponseData?) :
    BaseResponse()
