/*
 * Reads an entitlements response into LiveRoomEntitlementResponse. data is bound as
 * LiveRoomEntitlementInformation or LiveRoomError, depending on errorCode. Unlike the create
 * deserializer, it keeps only errorCode and data, so any status or message in the body is dropped.
 */
package com.ralnoza.mea.live_rooms.data.datasource.deserializer

import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementInformation
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementResponse
import com.ralnoza.mea.live_rooms.data.models.LiveRoomError
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * An errorCode of zero reads data as the room's entitlements; any other code reads it as the
 * error that keeps the user out.
 */
class LiveRoomEntitlementDeserializer : JsonDeserializer<LiveRoomEntitlementResponse<Any>>() {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext?): LiveRoomEntitlementResponse<Any> {
        val node: JsonNode = jp.codec.readTree(jp)
        // A missing or non-numeric errorCode reads as 0 and so as success. An absent or null data
        // gives a null value either way.
        val errorCode = node["errorCode"]?.asInt() ?: 0
        val data = node["data"]
        val mapper = ObjectMapper()
        val value: Any? = when {
            data == null || data.isNull -> null
            errorCode == 0 -> mapper.treeToValue(data, LiveRoomEntitlementInformation::class.java)
            else -> mapper.treeToValue(data, LiveRoomError::class.java)
        }
        return LiveRoomEntitlementResponse(errorCode, value)
    }
}
