/*
 * Reads VideoAds from JSON as a tree. It turns location into the enum first, then converts data
 * into the class that location selects. For example, {"location":"overlay","data":{"teadsId":5}}
 * gives VideoAds(overlay, PlayerOverlayVideoAdData(5)).
 */
package com.ralnoza.mea.player.models

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

class VideoAdsDeserializer : JsonDeserializer<VideoAds>() {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): VideoAds {
        // The nested conversions use a fresh mapper with default settings, so settings on the
        // mapper calling this deserializer do not apply to them.
        val objectMapper = ObjectMapper()
        val rootNode = jp.codec.readTree<JsonNode>(jp)
        // The "location" field decides which concrete type "data" is read as
        val location =
            objectMapper.treeToValue(rootNode["location"], VideoAdLocation::class.java)
        // The when covers both constants and has no else branch, so a new constant needs a branch
        // here before this compiles.
        val videoAdDataType: VideoAdDataType = when (location) {
            VideoAdLocation.player -> objectMapper.treeToValue(
                rootNode["data"],
                PlayerVideoAdData::class.java
            )

            VideoAdLocation.overlay -> objectMapper.treeToValue(
                rootNode["data"],
                PlayerOverlayVideoAdData::class.java
            )
        }

        return VideoAds(location, videoAdDataType)
    }
}
