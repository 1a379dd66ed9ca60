/*
 * Hosts a HappeningDetailsFragment in R.id.content, built from the intent's video_id, auto_play
 * and parent_video_id extras. Both onCreate and onNewIntent pass their intent to routeIntent, so a
 * running instance handles a new intent in the same way. No fragment is added when the video_id
 * extra is absent or null. The base context passes through LocaleUtils.setLocale before it is
 * attached.
 */
package com.ralnoza.mea.happeningdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.LocaleUtils

class HappeningDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before routeIntent, because the fragment is placed into
        // R.id.content.
        setContentView(R.layout.activity_happening_details)
        routeIntent(intent)

    }

    /** Action for back button */
    fun onBackClicked(v: View) {
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }

    private fun routeIntent(intent: Intent?) {
        intent?.let {
            if (it.hasExtra("video_id"))
            {
                val bundle: Bundle? = it.extras
                // The video_id value is read from the extras bundle and cast to a nullable String.
                val videoId = bundle?.get("video_id") as String?
                val autoPlay = it.getBooleanExtra("auto_play", false)
                // When missing, auto_play defaults to false and parent_video_id defaults to an
                // empty string.
                val parentId = it.getStringExtra("parent_video_id") ?: ""

                videoId?.let {

                    ActivityUtils.addFragmentToActivity(
                        supportFragmentManager,
                        HappeningDetailsFragment.newInstance(videoId, autoPlay, parentId),
                        R.id.content
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The activity's stored intent is not replaced here, so only this call sees the new
        // extras.
        routeIntent(intent)
    }
}
