/*
 * Turns a create or update response body into CreateLiveRoomResponse. It picks the concrete type
 * of data from errorCode and copies status and message onto the result. The body is read whole
 * into a tree first, so errorCode can be checked before data is bound.
 */
package com.ralnoza.mea.live_rooms.data.datasource.deserializer

import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomErrorResponse
import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomResponse
import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomSuccessResponse
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * An errorCode of zero reads data as the created room; any other code reads it as the error.
 */
class CreateLiveRoomResponseDeserializer : JsonDeserializer<CreateLiveRoomResponse<Any>>() {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext?): CreateLiveRoomResponse<Any> {
        val node: JsonNode = jp.codec.readTree(jp)
        // A missing errorCode counts as 0, which means success. asInt also gives 0 for a
        // non-numeric value, so that case is treated as a success too.
        val errorCode = node["errorCode"]?.asInt() ?: 0
        val data = node["data"]
        // A fresh mapper with default settings binds data, so settings of the mapper running this
        // deserializer do not apply to the nested types.
        val mapper = ObjectMapper()
        val value: Any? = when {
            // An absent or JSON-null data gives a null value, whatever the errorCode is.
            data == null || data.isNull -> null
            errorCode == 0 -> mapper.treeToValue(data, CreateLiveRoomSuccessResponse::class.java)
            else -> mapper.treeToValue(data, CreateLiveRoomErrorResponse::class.java)
        }
        return CreateLiveRoomResponse<Any>(errorCode, value).also {
            it.status = node["status"]?.asText()
            it.message = node["message"]?.asText()
        }
    }
}
