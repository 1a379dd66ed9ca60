/*
 * Builds a SearchSection by reading the JSON object as a tree, then turning its id, items, title
 * and type fields into values one at a time. A mapper created on each call does this, and it is
 * set to read unmatched type strings as the enum's default.
 */
package com.ralnoza.mea.search_v2.models

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.ralnoza.mea.search_v2.enums.SearchSectionEnum

class SearchSectionDeserializer: JsonDeserializer<SearchSection>() {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext?): SearchSection {
        // Unknown section types fall back to the enum's default value
        val objectMapper = ObjectMapper()
            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
        // Reads the whole object through the parser's codec, so each field can be picked out by
        // name in any order.
        val node: JsonNode = jp.codec.readTree(jp)

        val sectionId = objectMapper.treeToValue(node["id"], Int::class.java)
        val searchItems = objectMapper.treeToValue(node["items"], SearchItems::class.java)
        val title = objectMapper.treeToValue(node["title"], String::class.java)
        // The type string is matched against the enum's JSON names, so "creators" gives creators.
        val sectionEnum = objectMapper.treeToValue(node["type"], SearchSectionEnum::class.java)

        return SearchSection(
            sectionId,
            searchItems,
            title,
            sectionEnum
        )

    }
}
