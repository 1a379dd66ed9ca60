package com.ralnoza.mea.push

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A4: an Insider push is shown as a notification that opens the app at its screen (in the foreground, directly). */
@RunWith(RobolectricTestRunner::class)
class InsiderPushTest {

    @Test
    fun aNavigationPushIsShownAndItsTapOpensItsHappening() {
        val service = Robolectric.buildService(InsiderFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm").setData(
                mapOf(
                    "source" to "Insider",
                    "channel" to """{"channel_name":"general"}""",
                    "title" to "Tonight",
                    "message" to "The concert starts at nine",
                    "ins_dl_json" to """{"action":"navigation","data":"{\"id\":7,\"url\":\"\",\"screenId\":\"happeningDetails\"}"}"""
                )
            ).build()
        )

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Tonight", shadowOf(notification).contentTitle.toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HappeningDetailsV2Activity::class.java.name, tap.component!!.className)
        assertEquals("7", tap.getStringExtra("happening_id"))
    }
}
