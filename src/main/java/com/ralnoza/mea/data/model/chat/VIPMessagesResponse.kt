/*
 * Wraps the list of VIPMessageItem that Jackson reads from "data", along with a "status" string;
 * either one may be null.
 */
package com.ralnoza.mea.data.model.chat

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VIPMessagesResponse (@param:JsonProperty("status") val status: String? = null,
                           @param:JsonProperty("data") val vipMessage: List<VIPMessageItem>? = null)
