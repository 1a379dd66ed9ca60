/*
 * Turns a navigation JSON object into PictureInPictureNavigation by reading it as a tree. It binds
 * "type" to AppSectionEnum first, then binds "data" to a class chosen from that type, and leaves
 * the payload null for sections without one.
 */
package com.ralnoza.mea.player.models

import com.ralnoza.mea.enums.AppSectionEnum
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException

class PictureInPictureNavigationDeserializer : JsonDeserializer<PictureInPictureNavigation>() {
    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserialize(
        jp: JsonParser,
        ctxt: DeserializationContext?,
    ): PictureInPictureNavigation {
        val mapper = ObjectMapper()
        // Reading the whole object as a tree lets "data" be bound after "type" is known, whatever
        // order the keys arrive in.
        val node = jp.codec.readTree<JsonNode>(jp)

        val appSectionEnum = mapper.treeToValue(node.get("type"), AppSectionEnum::class.java)
        val dataCreator = PictureInPictureNavigation.CREATOR
        // data starts out null and is filled in below, so the none branch and the fallback branch
        // end with no payload.
        val pictureInPictureNavigation = PictureInPictureNavigation(type = appSectionEnum)
        // The shape of "data" depends on the app section type
        when (appSectionEnum) {
            // For example, {"type":"shop","data":{"id":7}} yields an id payload holding 7.
            AppSectionEnum.product, AppSectionEnum.shop -> pictureInPictureNavigation.data =
                mapper.treeToValue(
                    node.get("data"),
                    PictureInPictureAppSectionWithIdNavigation::class.java,
                )

            AppSectionEnum.externalURL -> pictureInPictureNavigation.data =
                mapper.treeToValue(
                    node.get("data"),
                    PictureInPictureURLNavigation::class.java,
                )

            // DCB uses the same URL payload class as externalURL.
            AppSectionEnum.DCB -> pictureInPictureNavigation.data = mapper.treeToValue(
                node.get("data"),
                PictureInPictureURLNavigation::class.java,
            )

            AppSectionEnum.none -> pictureInPictureNavigation.data = null

            else -> pictureInPictureNavigation.data = null

        }

        return pictureInPictureNavigation
    }
}
