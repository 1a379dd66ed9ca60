/*
 * Body of a teleport-request reply. Jackson reads the JSON "item" object into sectionItem, reusing
 * the homepage SectionItem model, and leaves it null when absent.
 */
package com.ralnoza.mea.data.model.requestteleport

import androidx.annotation.Keep
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class RequestTeleportData {
    @field:JsonProperty("item") var sectionItem: SectionItem? = null
}
