/*
 * Carries a token that Jackson reads from the JSON "data" field, skipping any unknown fields.
 */
package com.ralnoza.mea.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class RecoveryResponse(@JsonProperty("data") val token: String? = "") {

}
