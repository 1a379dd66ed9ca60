/*
 * Delivers RemoteMessage data maps to InsiderFirebaseMessagingService built through Robolectric,
 * then reads the notifications posted to the shadow NotificationManager and the intents saved in
 * their content PendingIntents. The navigation payload nests a JSON string inside the data field
 * of ins_dl_json, which is why its inner quotes are escaped. The pop-up test instead launches the
 * app to MyTabsActivity over StandInDataLayer and follows the dialog's button.
 */
package com.ralnoza.mea.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.firebase.messaging.RemoteMessage
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Delivers an Insider navigation push for [screenId] and [id] to the app's messaging service, as the push service does;
 * the one notification that it posts.
 */
fun deliverNavigationPush(title: String, message: String, id: Int, screenId: String): Notification {
    // A new service is built and created for each push delivered.
    Robolectric.buildService(InsiderFirebaseMessagingService::class.java).create().get().onMessageReceived(
        RemoteMessage.Builder("sender@fcm").setData(
            mapOf(
                "source" to "Insider",
                "channel" to """{"channel_name":"general"}""",
                "title" to title,
                "message" to message,
                "ins_dl_json" to """{"action":"navigation","data":"{\"id\":$id,\"url\":\"\",\"screenId\":\"$screenId\"}"}"""
            )
        ).build()
    )
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // single() throws on zero or several notifications, so it also checks that exactly one was
    // posted.
    return shadowOf(manager).allNotifications.single()
}

/**
 * An Insider push is shown as a notification that opens the app at its screen (in the foreground, directly); a
 * challenge-unlocked push raises its pop-up on the open screen.
 */
@RunWith(RobolectricTestRunner::class)
class InsiderPushTest {

    @Test
    fun aNavigationPushIsShownAndItsTapOpensItsHappening() {
        val notification = deliverNavigationPush("Tonight", "The concert starts at nine", 7, "happeningDetails")
        assertEquals("Tonight", shadowOf(notification).contentTitle.toString())
        // The saved intent is the one that a tap on the notification would start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HappeningDetailsV2Activity::class.java.name, tap.component!!.className)
        // The id is sent as a JSON number but arrives as a string extra.
        assertEquals("7", tap.getStringExtra("happening_id"))
    }

    /** Two pushes that open the happening screen, both shown: each one's tap opens its own happening. */
    @Test
    fun twoPushesForTheSameScreenEachOpenTheirOwnHappening() {
        // One service receives both pushes, which differ only in their id.
        val service = Robolectric.buildService(InsiderFirebaseMessagingService::class.java).create().get()
        for (id in listOf(7, 8)) {
            service.onMessageReceived(
                RemoteMessage.Builder("sender@fcm").setData(
                    mapOf(
                        "source" to "Insider",
                        "channel" to """{"channel_name":"general"}""",
                        "title" to "Tonight",
                        "message" to "The concert starts at nine",
                        "ins_dl_json" to """{"action":"navigation","data":"{\"id\":$id,\"url\":\"\",\"screenId\":\"happeningDetails\"}"}"""
                    )
                ).build()
            )
            Thread.sleep(2)
        }
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Compared as a set, so the order the notifications were posted in does not matter.
        val opened = shadowOf(manager).allNotifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("happening_id") }
        assertEquals(setOf("7", "8"), opened.toSet())
    }

    /** A guest's pop-up: its challenges button opens the challenges list, which lists its challenges. */
    @Test
    fun aGuestsChallengeUnlockedPopUpOpensTheChallengesList() {
        val data = StandInDataLayer()
        try {
            val tabs = AppStart.launch().last() as MyTabsActivity
            Robolectric.buildService(InsiderFirebaseMessagingService::class.java).create().get().onMessageReceived(
                RemoteMessage.Builder("sender@fcm").setData(
                    mapOf(
                        "type" to "challengeUnlocked",
                        "data" to """{"title":"Unlocked","description":"A new challenge","challengeDescription":"Watch to win","footer":"Good luck","imageURL":""}"""
                    )
                ).build()
            )
            // Waits until a dialog fragment with this tag has been added to the tabs screen.
            val popUp = data.shown { tabs.supportFragmentManager.findFragmentByTag("GlobalChallengesUnlockedDialogUtil") as DialogFragment? }
            popUp.requireView().findViewById<View>(R.id.challengesButton).performClick()
            // Searches the text that AppStart.describe gives for the screen now showing.
            data.await { "Watch a happening" in AppStart.describe(tabs) }
        } finally {
            data.close()
        }
    }
}
