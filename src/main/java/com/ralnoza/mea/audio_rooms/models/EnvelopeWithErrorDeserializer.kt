/*
 * Rebuilds an EnvelopeWithError from the JSON tree on the parser, branching on the integer
 * errorCode. A code of 0 maps the data node to a User and stores it in data. Any other code leaves
 * data null and maps the same node to a generic value in errorData. A missing or JSON-null data
 * node is only logged, so the target field keeps its default.
 */
package com.ralnoza.mea.audio_rooms.models

import android.util.Log
import com.ralnoza.mea.data.datasource.remote.EnvelopeWithError
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

class EnvelopeWithErrorDeserializer : JsonDeserializer<EnvelopeWithError<Any>>() {
    override fun deserialize(
        jp: JsonParser,
        ctxt: DeserializationContext?
    ): EnvelopeWithError<Any> {

        val node: JsonNode = jp.codec.readTree(jp)
        val e = EnvelopeWithError<Any>()

        if (node["errorCode"].asInt() == 0) {
            e.errorCode = node["errorCode"].asInt()
            if (node["data"] != null && !node["data"].isNull) {
                // A new ObjectMapper is built on each call, so it converts with default settings
                // rather than the configuration of the mapper that owns jp.
                val mapper = ObjectMapper()
                val value = mapper.treeToValue(node["data"], User::class.java)
                e.data = value
            } else {
                Log.i("Deserializer", "data is Null")
            }


        } else {
            e.errorCode = node["errorCode"].asInt()
            e.data = null
            if (node["data"] != null && !node["data"].isNull) {
                val mapper = ObjectMapper()
                // With Any as the target, Jackson yields its natural types: a JSON object becomes
                // a Map, an array a List, and a number or string a boxed value.
                val value = mapper.treeToValue(node["data"], Any::class.java)
                e.errorData = value
            } else {
                Log.i("Deserializer", "data is Null")
            }
        }

        return e
    }
}
