/*
 * Hosts AudioRoomsFragment with the room id from the launch intent, applies the locale from
 * LocaleUtils to the base context, and lets the fragment decide what happens on back presses.
 */
package com.ralnoza.mea.audio_rooms

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.utils.IOnBackPressed
import com.ralnoza.mea.utils.LocaleUtils

class AudioRoomsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_rooms)

        // Skipped on recreation, where the fragment manager restores the existing fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AudioRoomsFragment.newInstance(intent.extras!!.getInt("audio_room_id", 0)))
                .commitNow()
        }
    }

    override fun onBackPressed() {
        supportFragmentManager.findFragmentById(R.id.container).let {
            // The default back action runs only when the fragment implements IOnBackPressed and
            // returns true; otherwise the press is dropped here.
            val someClassInstance = (it as? IOnBackPressed)
            (someClassInstance?.onBackPressed() == true).let { callSuper ->
                if (callSuper) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }
}
