/*
 * Jackson-mapped billing choice whose JSON keys are mapped onto differently named properties;
 * every field is nullable, so missing keys leave null, and unknown keys are ignored.
 */
package com.ralnoza.mea.data.model.happeningdetails

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * ANY field visibility lets Jackson detect the backing fields whatever their visibility.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class BillingOptions(

  @JsonProperty("method")
  val billingMethod: String?,

  @JsonProperty("type")
  val billingType: String?,

  @JsonProperty("title")
  val productTitle: String?,

  @JsonProperty("url")
  val url: String?,

  @JsonProperty("products")
  val billingProducts: List<BillingProduct>?

)
