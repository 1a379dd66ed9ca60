/*
 * Payload of a purchase response carrying one required IAPStatus; unknown JSON keys are ignored.
 */
package com.ralnoza.mea.data.model.buypoints

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InAppPurchaseData (
    @JsonProperty("status")
    val status: IAPStatus
)
