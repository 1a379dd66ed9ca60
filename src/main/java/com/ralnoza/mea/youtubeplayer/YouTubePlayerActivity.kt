/*
 * Shows one YouTube video full screen. onCreate reads the video from the launching intent, loads
 * the layout and starts the player's initialisation, using a key read from the application's
 * meta-data and passing itself as the listener. On success the video is cued and the player goes
 * full screen with its button hidden, while a state listener starts playback once the video loads
 * and closes the activity when it ends. On failure, a recoverable problem gets the library's
 * dialog, whose result comes back through onActivityResult and starts initialisation again; any
 * other failure is reported in a toast.
 */
package com.ralnoza.mea.youtubeplayer

import android.content.pm.PackageManager
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView

open class YouTubePlayerActivity: YouTubeBaseActivity(),
    YouTubePlayer.OnInitializedListener {

    companion object {
        private const val RECOVERY_DIALOG_REQUEST = 190
        private const val YOUTUBE_VIDEO_LINK = "youtube_video_url"
    }

    private var videoContentUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves an empty string, which is still passed to cueVideo later.
        videoContentUrl = intent.getStringExtra(YOUTUBE_VIDEO_LINK) ?: ""

        setContentView(R.layout.youtube_player_layout)

        findViewById<YouTubePlayerView>(R.id.youtube_view).initialize(fetchYouTubeApiKey(), this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the player logs the screen again.
        AnalyticsManager.getInstance().track(ScreenEvent.YOUTUBE_PLAYER_SCREEN)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
       player?.run {
           // cueVideo loads the video without starting it; playback begins in onLoaded below.
           cueVideo(videoContentUrl)

           this.setFullscreen(true)
           this.setShowFullscreenButton(false);
           this.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
           this.setPlayerStateChangeListener(object : YouTubePlayer.PlayerStateChangeListener {
               override fun onLoading() {
                   // started loading
               }

               override fun onLoaded(videoId: String) {
                   play()
               }

               override fun onAdStarted() {
                    // started playing ad
               }

               override fun onVideoStarted() {
                   // started playing
               }

               override fun onVideoEnded() {
                   // stopped playing
                   finish()
               }

               override fun onError(errorReason: YouTubePlayer.ErrorReason) {
                   // Playback errors only show the reason's enum name, and the activity stays
                   // open.
                   Toast.makeText(this@YouTubePlayerActivity, errorReason.name, Toast.LENGTH_LONG).show()
               }
           })

       }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, errorReason: YouTubeInitializationResult) {
        if (errorReason.isUserRecoverableError) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show()
        } else {
            val errorMessage = String.format(getString(R.string.error_youtube_player), errorReason.toString())
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Initialisation is retried for any result code that comes back for this request.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            findViewById<YouTubePlayerView>(R.id.youtube_view).initialize(fetchYouTubeApiKey(), this)
        }
    }

    /**
     * Reads the YOUTUBE_API_KEY entry from the application's meta-data as a string, again on each
     * call.
     */
    private fun fetchYouTubeApiKey(): String =
        applicationContext.packageManager.getApplicationInfo(
            applicationContext.packageName,
            PackageManager.GET_META_DATA
        ).run { metaData.get("YOUTUBE_API_KEY").toString() }
}
