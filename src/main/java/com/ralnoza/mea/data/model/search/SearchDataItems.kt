/*
 * Search payload found under "data" in SearchResultResponse. Its "items" array becomes a list of
 * SearchSection, which is null when absent.
 */
package com.ralnoza.mea.data.model.search

import androidx.annotation.Keep
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
class SearchDataItems: BaseResponse() {
    @field:JsonProperty("items") var items:List<SearchSection>?=null
    private set

}
