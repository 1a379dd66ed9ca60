/*
 * Envelope for an in-app purchase reply, wrapping InAppPurchaseData with status, message and error
 * code.
 */
package com.ralnoza.mea.data.model.buypoints

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * errorCode defaults to 0 rather than null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class InAppPurchaseResponse (
    @JsonProperty("status")
    val status: String? = null,
    @JsonProperty("message")
    val message: String? = null,
    @JsonProperty("errorCode")
    val errorCode: Int? = 0,
    @JsonProperty("data")
    val data: InAppPurchaseData? = null
)
