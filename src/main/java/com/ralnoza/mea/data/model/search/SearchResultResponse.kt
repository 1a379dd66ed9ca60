/*
 * Top-level search reply, made of the fields from BaseResponse plus "data" parsed into
 * SearchDataItems, which holds the sections.
 */
package com.ralnoza.mea.data.model.search

import androidx.annotation.Keep
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
class SearchResultResponse : BaseResponse() {
    @field:JsonProperty("data") var responseData:SearchDataItems ?=null
    private set
}
