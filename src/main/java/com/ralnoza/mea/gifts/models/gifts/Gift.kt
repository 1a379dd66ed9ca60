/*
 * Describes one gift read from JSON, with presentation details of the generic type T. The
 * class-level JsonDeserialize annotation hands decoding to PresentationInfoDeserializer rather
 * than Jackson's default bean mapping. presentationInfo is a var defaulting to null, so it can be
 * assigned after the rest of the gift is built, while presentationType sits alongside it.
 */
package com.ralnoza.mea.gifts.models.gifts

import com.ralnoza.mea.gifts.models.gifts.presentationinfo.PresentationInfoDeserializer
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.PresentationType
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = PresentationInfoDeserializer::class)
data class Gift<T>(
    @JsonProperty("id") val id: Int,
    @JsonProperty("description") val description: String,
    @JsonProperty("placeholderURL") val placeholderURL: String,
    @JsonProperty("previewAnimationURL") val previewAnimationURL: String?,
    @JsonProperty("presentationType") val presentationType: PresentationType,
    @JsonProperty("presentationInfo") var presentationInfo: T? = null,
    @JsonProperty("isPremium") val isPremium: Boolean,
    @JsonProperty("type") val type: String,
) : Serializable
