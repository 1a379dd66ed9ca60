package com.ralnoza.mea.data.model.subscription

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * A subscription product; its first option names the store product to buy.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionItem(
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("price") val price: String? = null,
    @JsonProperty("options") val options: List<BillingOption>? = null
) : Parcelable
