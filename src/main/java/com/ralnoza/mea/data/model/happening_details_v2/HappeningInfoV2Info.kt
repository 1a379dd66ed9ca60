package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is data model for HappeningInfoV2Info & it is a child of HappeningInfoV2ResponseData.kt

 * @property description
 * @property title
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningInfoV2Info {

    /**
     * Private setters keep both fields read-only to other code. Each stays null when its key is
     * missing.
     */
    @JsonProperty("description")
    var description: String? = null
        private set

    @JsonProperty("title")
    var title: String? = null
        private set
}
