/*
 * Top-level section-details reply, made of the fields from BaseResponse plus "data" parsed into
 * SectionDetailsItems. responseData is null when "data" is absent.
 */
package com.ralnoza.mea.data.model.sectiondetails

import androidx.annotation.Keep
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
class SectionDetailsResponse: BaseResponse() {
    @field:JsonProperty("data") var responseData:SectionDetailsItems ?=null
    private set
}
