/*
 * Checks how a plain Jackson ObjectMapper maps literal JSON bodies onto the app's response models,
 * with no network or Android runtime involved. Each test passes a string and a target class to
 * readValue, then asserts on the parsed object. The envelope cases show that the same "data" key
 * ends up in a different type in a success body and in a failure body: a User or a raw map, a room
 * or a room error, a LiveRoomError or null. Callers therefore have to check which type they got
 * before casting.
 */
package com.ralnoza.mea.data

import com.ralnoza.mea.audio_rooms.models.User
import com.ralnoza.mea.data.datasource.remote.EnvelopeWithError
import com.ralnoza.mea.data.model.getprofile.GetProfileResponse
import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomErrorResponse
import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomResponse
import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomSuccessResponse
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementResponse
import com.ralnoza.mea.live_rooms.data.models.LiveRoomError
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomErrorTypes
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** What the app's Jackson mapper (the one Retrofit's JacksonConverterFactory.create() uses) reads. */
class ResponseParsingTest {
    /**
     * A default ObjectMapper with no modules or feature changes, so the parsing rules come only
     * from the model classes' own annotations and Jackson's defaults.
     */
    private val mapper = ObjectMapper()

    @Test
    fun theEnvelopeStatusMessageAndUserAreRead() {
        // The body's "data" object is read into responseData, so the model maps that key to a
        // differently named property; the "extra" key must not stop the parse.
        val response = mapper.readValue(
            """{"status":"success","message":"ok","errorCode":0,"extra":1,
               "data":{"user":{"userId":"7","email":"a@b.c","fullName":"Ann","isPaid":1,"isVerified":true}}}""",
            GetProfileResponse::class.java
        )
        assertEquals("success", response.status)
        assertEquals("ok", response.message)
        val user = response.responseData!!.user!!
        assertEquals("7", user.userId)
        assertEquals("Ann", user.fullName)
        // isPaid stays the number 1 from the JSON and is read through a method, while isVerified
        // is a JSON boolean read as true.
        assertEquals(1, user.isPaid())
        assertEquals(true, user.isVerified)
    }

    @Test
    fun envelopeWithErrorKeepsTheUserOnSuccessAndTheRawPayloadOnError() {
        // Both the nested userAccessInformation and the top-level fields carry audioChannelToken
        // "a", so this body does not show which of the two the User takes it from.
        val ok = mapper.readValue(
            """{"errorCode":0,"data":{"userDetails":{"id":3,"name":"Sam","photoURL":null,"role":"host","isMuted":true,"isVerified":false,"hasHandRaised":false},
               "userAccessInformation":{"audioChannelToken":"a","messagesChannelToken":"m"},"audioChannelToken":"a","messagesChannelToken":null}}""",
            EnvelopeWithError::class.java
        )
        assertEquals(0, ok.errorCode)
        assertTrue(ok.data is User)
        assertEquals("a", (ok.data as User).audioChannelToken)

        // With errorCode 4, data stays null and the unparsed object is kept in errorData, so a
        // caller has to look at errorCode or errorData rather than data alone.
        val failed = mapper.readValue("""{"errorCode":4,"data":{"reason":"banned"}}""", EnvelopeWithError::class.java)
        assertEquals(4, failed.errorCode)
        assertNull(failed.data)
        // Map equality compares entries, so errorData must hold exactly the single reason key.
        assertEquals(mapOf("reason" to "banned"), failed.errorData)
    }

    @Test
    fun liveRoomAnswersAreReadAsTheRoomOrAsTheError() {
        // A full success body; its data is read as CreateLiveRoomSuccessResponse and must be cast
        // before the id (12) can be read.
        val created = mapper.readValue(
            """{"status":"success","errorCode":0,"data":{"id":12,"title":"T","type":"public","joinCost":0,
               "liveDate":1,"scheduledTerminationTimestamp":2,"status":"live","createdAt":"now",
               "host":{"id":1,"photoURL":null,"name":"H","isVerified":false},"configuration":{"disabledActivities":[]}}}""",
            CreateLiveRoomResponse::class.java
        )
        assertEquals(12, (created.data as CreateLiveRoomSuccessResponse).id)
        assertEquals("success", created.status)

        // The camelCase JSON value userHasNotEnoughPoints must map to the enum constant
        // UserHasNotEnoughPoints, and data is read as CreateLiveRoomErrorResponse instead of the
        // room.
        val refused = mapper.readValue(
            """{"errorCode":3,"data":{"type":"userHasNotEnoughPoints","title":"No points"}}""",
            CreateLiveRoomResponse::class.java
        )
        val error = refused.data as CreateLiveRoomErrorResponse
        assertEquals(LiveRoomErrorTypes.UserHasNotEnoughPoints, error.type)
        assertEquals("No points", error.title)

        val kept = mapper.readValue(
            """{"errorCode":1,"data":{"type":"userBanned","message":"Banned"}}""",
            LiveRoomEntitlementResponse::class.java
        )
        assertEquals(LiveRoomErrorTypes.UserBanned, (kept.data as LiveRoomError).type)
        // A null data with errorCode 0 parses to a null data field rather than failing.
        assertNull(mapper.readValue("""{"errorCode":0,"data":null}""", LiveRoomEntitlementResponse::class.java).data)
    }
}
