/*
 * Holds an error code, an optional typed payload and an untyped errorData value, all mutable;
 * Jackson builds it through EnvelopeWithErrorDeserializer.
 */
package com.ralnoza.mea.data.datasource.remote

import com.ralnoza.mea.audio_rooms.models.EnvelopeWithErrorDeserializer
import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.google.gson.annotations.Expose

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = EnvelopeWithErrorDeserializer::class)
data class EnvelopeWithError<T>(
    @JsonProperty("errorCode")
    var errorCode: Int = 0,
    @JsonProperty("data")
    var data: T? = null,
    @Expose var errorData: Any? = null,
) : BaseResponse()
