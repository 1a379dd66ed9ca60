/*
 * Checks that BroadcastManager.sendBroadcast delivers a VideoLikedEvent through
 * LocalBroadcastManager under the action named by LocalEvent.videoLiked, with the event carried as
 * JSON in the broadcast_message extra. It also checks that unRegisterBroadcastReceiver stops
 * delivery. The receiver is registered directly on LocalBroadcastManager, and the main looper is
 * idled after each send so queued deliveries run before the received list is checked.
 */
package com.ralnoza.mea.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.player.models.VideoLikedEvent
import com.ralnoza.mea.utils.broadcastmanager.BroadcastManager
import com.ralnoza.mea.utils.broadcastmanager.LocalEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A like in the player reaches the feed and happening screens as a local broadcast, until they unregister. */
@RunWith(RobolectricTestRunner::class)
class BroadcastManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun likedVideoReachesRegisteredScreensUntilTheyUnregister() {
        val received = mutableListOf<VideoLikedEvent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // Decodes the extra with Gson, so the assertion below compares the round-tripped
                // event with a freshly built one.
                received += Gson().fromJson(intent.getStringExtra("broadcast_message"), VideoLikedEvent::class.java)
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(LocalEvent.videoLiked.name))
        val manager = BroadcastManager()

        manager.sendBroadcast(context, LocalEvent.videoLiked, VideoLikedEvent(7, RatingVideoEnum.positive, "12"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(VideoLikedEvent(7, RatingVideoEnum.positive, "12")), received)

        manager.unRegisterBroadcastReceiver(context, receiver)
        manager.sendBroadcast(context, LocalEvent.videoLiked, VideoLikedEvent(7, RatingVideoEnum.neutral, "11"))
        shadowOf(Looper.getMainLooper()).idle()
        // The send made after unregistering adds nothing, so the list still holds only the first
        // event.
        assertEquals(1, received.size)
    }
}
