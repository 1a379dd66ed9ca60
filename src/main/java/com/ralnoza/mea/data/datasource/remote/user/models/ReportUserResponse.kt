/*
 * Maps the server's reply to a submitted report into one immutable record. It echoes the report's
 * user, option, action, source and associated id, plus actionBy and the timestamps as raw strings.
 */
package com.ralnoza.mea.data.datasource.remote.user.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReportUserResponse(
    @JsonProperty("id") val id: Int,
    @JsonProperty("userId") val userId: Int,
    @JsonProperty("reportOptionId") val reportOptionId: Int,
    @JsonProperty("actionType") val actionType: String,
    @JsonProperty("source") val source: String,
    @JsonProperty("associatedId") val associatedId: Int,
    @JsonProperty("actionBy") val actionBy: Int,
    @JsonProperty("updatedAt") val updatedAt: String,
    @JsonProperty("createdAt") val createdAt: String,
)
