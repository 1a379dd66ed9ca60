/*
 * Outer envelope whose data key carries a HappeningDetailsData.
 */
package com.ralnoza.mea.data.model.happeningdetails

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Response holding [HappeningDetailsData]
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningDetailsResponse {

  /**
   * Stays null until set from JSON and whenever the data key is missing, so readers must check it.
   */
  @JsonProperty("data")
  var responseData: HappeningDetailsData? = null
    private set
}
