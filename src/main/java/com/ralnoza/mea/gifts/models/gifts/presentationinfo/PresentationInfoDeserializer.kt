/*
 * Turns one gift JSON object into a Gift<Any?> whose presentationInfo class depends on
 * presentationType. The object is read once as a tree. Its scalar fields are converted one by one,
 * the Gift is built with presentationInfo null, and the when block then picks the concrete class
 * for the presentationInfo subtree. For example, presentationType "fixedSize" with
 * presentationInfo {"animationURL":"a","height":100,"width":50} yields
 * FixedSizePresentationInfo("a", 100, 50). "none" or any unlisted string leaves it null.
 */
package com.ralnoza.mea.gifts.models.gifts.presentationinfo

import com.ralnoza.mea.gifts.models.gifts.Gift
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

class PresentationInfoDeserializer : JsonDeserializer<Gift<Any?>>() {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext?): Gift<Any?> {
        // A fresh default mapper is used, so settings of the mapper that invoked this deserializer
        // do not apply to these conversions.
        val mapper = ObjectMapper()
        val node: JsonNode = jp.codec.readTree(jp)
        val id = mapper.treeToValue(node["id"], Int::class.java)
        val description = mapper.treeToValue(node["description"], String::class.java)
        val placeholderURL = mapper.treeToValue(node["placeholderURL"], String::class.java)
        val previewAnimationURL =
            mapper.treeToValue(node["previewAnimationURL"], String::class.java)
        val presentationType =
            mapper.treeToValue(node["presentationType"], PresentationType::class.java)
        val isPremium = mapper.treeToValue(node["isPremium"], Boolean::class.java)
        val giftType = mapper.treeToValue(node["type"], String::class.java)
        // Arguments are positional and must follow Gift's constructor order. The null
        // presentationInfo is overwritten by the branch below.
        val gift: Gift<Any?> = Gift(
            id,
            description,
            placeholderURL,
            previewAnimationURL,
            presentationType,
            null,
            isPremium,
            giftType
        )
        when (node["presentationType"].textValue().toString()) {
            PresentationType.none.type -> {
                gift.presentationInfo = null
            }
            PresentationType.fullScreen.type -> {
                gift.presentationInfo =
                    mapper.treeToValue(node["presentationInfo"], FullScreenPresentationInfo::class.java)
            }
            PresentationType.fixedSize.type -> {
                gift.presentationInfo =
                    mapper.treeToValue(node["presentationInfo"], FixedSizePresentationInfo::class.java)
            }
            PresentationType.aspectRatio.type -> {
                gift.presentationInfo =
                    mapper.treeToValue(node["presentationInfo"], AspectRatioPresentationInfo::class.java)
            }
            else -> {
                gift.presentationInfo = null
            }
        }
        return gift
    }
}
