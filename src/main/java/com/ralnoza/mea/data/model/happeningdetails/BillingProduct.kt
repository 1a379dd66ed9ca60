/*
 * Jackson-mapped purchasable product with a separate id for each app store; price, discount and
 * percentage stay strings exactly as sent, line1 to line3 hold free text, every field is nullable
 * and unknown keys are ignored.
 */
package com.ralnoza.mea.data.model.happeningdetails

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BillingProduct(

  @JsonProperty("id")
  val productId: String?,

  @JsonProperty("ios_product_id")
  val iosProductId: String?,

  @JsonProperty("android_product_id")
  val androidProductId: String?,

  @JsonProperty("price")
  val price: String?,

  @JsonProperty("discount_price")
  val discountPrice: String?,

  @JsonProperty("percentage")
  val percentage: String?,

  @JsonProperty("line1")
  val line1: String?,

  @JsonProperty("line2")
  val line2: String?,

  @JsonProperty("line3")
  val line3: String?

)
