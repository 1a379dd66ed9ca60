/*
 * Holds the content for a subscription offer: its texts, benefits and options. benefits and
 * options have no defaults and are non-null, so both must be supplied, while title may be null.
 */
package com.ralnoza.mea.data.model.subscription

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SubscriptionData (

    @JsonProperty("title")
    val title: String? = "",

    @JsonProperty("subtitle")
    val subtitle: String = "",

    @JsonProperty("disclaimer")
    val disclaimer: String = "",

    @JsonProperty("subscriptionBenefits")
    val benefits: List<SubscriptionBenefit>,

    @JsonProperty("subscriptionOptions")
    val options: List<SubscriptionOption>

)
