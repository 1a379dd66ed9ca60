package com.ralnoza.mea.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A LiveData event (toast, navigation) is delivered to the first reader only. */
class EventTest {

    @Test
    fun contentIsHandedOutOnce() {
        val event = Event("Toast : hello")
        assertEquals("Toast : hello", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
    }
}
