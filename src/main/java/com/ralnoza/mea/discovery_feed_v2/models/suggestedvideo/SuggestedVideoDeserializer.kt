/*
 * Builds a VideoSuggestion from a JSON object. It reads the object as a tree and converts each
 * named field on its own. The shared fields are set first. Then the type value picks the class
 * that the "video" node is parsed into, and any other type leaves video null.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.ralnoza.mea.enums.VideoStatusEnum
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

class SuggestedVideoDeserializer: JsonDeserializer<VideoSuggestion>() {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext?): VideoSuggestion {
        // A new mapper is made on each call, so it does not share the caller's mapper
        // configuration or modules.
        val objectMapper = ObjectMapper()
        val node: JsonNode = jp.codec.readTree(jp)

        // A value of the wrong shape makes the mapper throw, which aborts the whole suggestion.
        val sectionId: Int = objectMapper.treeToValue(node.get("sectionId"), Int::class.java)
        val videoId: Int = objectMapper.treeToValue(node.get("videoId"), Int::class.java)
        val title: String = objectMapper.treeToValue(node.get("title"), String::class.java)
        val description: String = objectMapper.treeToValue(node.get("description"), String::class.java)
        val viewCount: String = objectMapper.treeToValue(node.get("viewCount"), String::class.java)
        val previewImageURL: String = objectMapper.treeToValue(node.get("previewImageURL"), String::class.java)
        val type: SuggestedVideoType = objectMapper.treeToValue(node.get("type"), SuggestedVideoType::class.java)
        val mediaType: MediaTypeV2 = objectMapper.treeToValue(node.get("mediaType"), MediaTypeV2::class.java)
        val channel: Channel = objectMapper.treeToValue(node.get("channel"), Channel::class.java)
        // The TypeReference keeps AvailableAction as the element type, because a plain List class
        // would give generic maps.
        val availableActions: List<AvailableAction> = objectMapper.readerFor(object : TypeReference<List<AvailableAction>>(){}).readValue(node.get("availableActions"))
        val videoStatus: VideoStatusEnum = objectMapper.treeToValue(node.get("videoStatus"), VideoStatusEnum::class.java)
        // The boxed Long class lets a JSON null become a Kotlin null.
        val creationDate: Long? = objectMapper.treeToValue(node.get("creationDate"), Long::class.javaObjectType)
        val cityName: String? = objectMapper.treeToValue(node.get("cityName"), String::class.java)

      val videoSuggestion =  VideoSuggestion(
            sectionId = sectionId,
            videoId = videoId,
            title = title,
            description = description,
            viewCount = viewCount,
            previewImageURL = previewImageURL,
            mediaType = mediaType,
            type = type,
            channel = channel,
            availableActions = availableActions,
            videoStatus=videoStatus,
            creationDate=creationDate,
            cityName=cityName
        )
        // For example, teaser reads "video" as SuggestedVideoTeaser and youtube reads it as
        // SuggestedVideoYoutube. Any other type sets video to null without reading that node.
        when(type){
            SuggestedVideoType.teaser ->
                videoSuggestion.video = objectMapper.treeToValue(node.get("video"), SuggestedVideoTeaser::class.java)
            SuggestedVideoType.youtube ->
                videoSuggestion.video = objectMapper.treeToValue(node.get("video"), SuggestedVideoYoutube::class.java)
            else->
                videoSuggestion.video = null
        }

        return videoSuggestion
    }
}
