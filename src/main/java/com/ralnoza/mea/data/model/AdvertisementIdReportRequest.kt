/*
 * Request body that wraps a list of advertising ids under the JSON key adIds.
 */
package com.ralnoza.mea.data.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AdvertisementIdReportRequest(
    @JsonProperty("adIds") val adIds: List<AdvertisementId>
)
