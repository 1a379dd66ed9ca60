/*
 * Payload of a happening details response, bundling the item, billing options, chat availability,
 * ads, gamification, related shop, ticket URL, referral message and inline ad URL. detailItem,
 * billingOptions and chatAvailability are non-nullable, while every other section is nullable and
 * may be absent.
 */
package com.ralnoza.mea.data.model.happeningdetails

import com.ralnoza.mea.data.model.AdInfo
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data holder for [HappeningDetailsResponse]
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningDetailsData(

  @JsonProperty("item")
  val detailItem: DetailItem,

  @JsonProperty("double_immersive")
  val immersiveUrl: ImmersiveUrl?,

  @JsonProperty("billing_options")
  val billingOptions: List<BillingOptions>,

  @JsonProperty("chat")
  val chatAvailability: ChatAvailability,

  @JsonProperty("disVideoAds")
  val adItem: VidAdItem?,

  @JsonProperty("adsInfo")
  val adInfo : AdInfo?,

  @JsonProperty("gamification")
  val gamification: Gamification?,

  @JsonProperty("relatedShop")
  val shop : ShopSectionItem?,

  @JsonProperty("buyTicketURL")
  val ticketUrl: String?,

  @JsonProperty("referralMessage")
  val referalMessage: String?,

  @JsonProperty("imaInlineAdURL")
  val imaInlineAdURL: String?

) {
  /**
   * Returns true only for two or more options; a single option or an empty list gives false.
   */
  fun hasMultipleOptions() = billingOptions.size > 1

}
