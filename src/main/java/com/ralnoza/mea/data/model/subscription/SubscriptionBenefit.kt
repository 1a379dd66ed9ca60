/*
 * Describes one benefit line of a subscription offer. When a value is not given, the description
 * and image URL fall back to "" and the color to "#0088FF".
 */
package com.ralnoza.mea.data.model.subscription

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SubscriptionBenefit (

    @JsonProperty("description")
    val desc: String = "",

    @JsonProperty("color")
    val textColor: String = "#0088FF",


    @JsonProperty("imageURL")
    val imageUrl: String = ""

)
