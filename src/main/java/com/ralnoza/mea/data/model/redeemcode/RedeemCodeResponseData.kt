/*
 * Empty target for the redeem reply's "data" object, so Jackson skips every key inside it.
 */
package com.ralnoza.mea.data.model.redeemcode

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class RedeemCodeResponseData {
}
