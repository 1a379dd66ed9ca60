/*
 * Holds one integer chat flag read from the chat JSON object.
 */
package com.ralnoza.mea.data.model.happeningdetails

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChatAvailability {

  /**
   * An absent key leaves 0, and outside code can only read the value.
   */
  @JsonProperty("chatAvailability")
  var availability: Int = 0
    private set

}
