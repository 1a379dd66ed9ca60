/*
 * Holds the "list" array of video section items from a what's-hot payload and ignores unknown JSON
 * fields.
 */
package com.ralnoza.mea.data.model.whatshot

import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class WhatsHotResponseData(@JsonProperty("list") var items: List<VideoSectionItem>)
