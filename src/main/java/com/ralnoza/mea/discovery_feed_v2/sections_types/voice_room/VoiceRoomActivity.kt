/*
 * Opens a voice room screen from its launch intent. When the intent carries an Insider remote
 * message, the activity logs the open with Insider first. Then, if the extras have both a channel
 * id and a voice room type, it adds the matching voice chat fragment into the frame. Without
 * either extra, no fragment is added.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.R
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.voicerooms.VoiceRoomCelebrityVoiceChatsFragment
import com.ralnoza.mea.voicerooms.VoiceRoomVoiceChatsFragment
import com.google.firebase.messaging.RemoteMessage
import com.useinsider.insider.Insider

class VoiceRoomActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_voice_rooms_layout)
        // Logs the open only when the key is present; other launches skip Insider entirely.
        if (intent.hasExtra("insider_remote_message")) {
            val remoteMessage =
                intent.getParcelableExtra<RemoteMessage>("insider_remote_message")

            Insider.Instance.handleOpenLog(remoteMessage)

        }
        intent.extras?.let { bundle ->
            when (bundle) {
                else -> {
                    // Both strings must be present, because each nested let skips the rest on
                    // null.
                    bundle.getString("channel_id")?.let { channelId ->
                        bundle.getString("voice_room_type")?.let { voiceRoomType ->
                            when (voiceRoomType) {
                                "voice_room_chat" -> {
                                    supportFragmentManager.beginTransaction()
                                        .add(R.id.voiceNotesFrame, VoiceRoomVoiceChatsFragment.newInstance(channelId)).addToBackStack(null).commit()
                                }
                                else -> {
                                    supportFragmentManager.beginTransaction()
                                        .add(R.id.voiceNotesFrame, VoiceRoomCelebrityVoiceChatsFragment.newInstance(channelId)).addToBackStack(null).commit()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // super may pop the fragment off the back stack, but finish then closes the activity
        // anyway, so a single back press always leaves.
        super.onBackPressed()
        finish()
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context before any resources are resolved, so the layout and its strings
        // use the locale returned by LocaleUtils.
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }
}
