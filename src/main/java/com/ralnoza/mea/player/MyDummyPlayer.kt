/*
 * Plays one HLS stream in a full-screen player view, with video capped at standard definition. The
 * lifecycle callbacks create and release the player at points that depend on API level: above 23
 * it lives from onStart to onStop, and at 23 or below from onResume to onPause. releasePlayer
 * saves the position, window index and play-when-ready flag into fields, and initializePlayer
 * applies them to the next player, so playback continues where it stopped. Each initialization
 * builds a new HLS media source with a custom load-error policy.
 */
package com.ralnoza.mea.player

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util

class MyDummyPlayer : AppCompatActivity() {

    private var playerView: PlayerView? = null
    private var player: ExoPlayer? = null
    /**
     * These three fields are written by releasePlayer and read by initializePlayer; the defaults
     * start window 0 at position 0 and play as soon as it is ready.
     */
    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition: Long = 0
    val video_url = "https://stream.example/TestLive4/normal/cam1/main/cam1.m3u8"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_dummy_player)
        playerView = findViewById(R.id.player_view) as PlayerView

    }


    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            initializePlayer()
        }
    }


    override fun onResume() {
        super.onResume()
        hideSystemUi()
        // At API 23 or below this always initializes; above 23 it does so only when no player
        // exists, so a player created in onStart is not built twice.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()
        }
    }


    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
    }


    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    private fun initializePlayer() {
        // An existing player is reused, and only a newly built one gets the track selector that
        // limits video to SD; the media source is still set and prepared again either way.
        if (player == null) {
            val trackSelector = DefaultTrackSelector(this)
            trackSelector.setParameters(
                trackSelector.buildUponParameters().setMaxVideoSizeSd()
            )
            player = ExoPlayer.Builder(this).setTrackSelector(trackSelector).build()
        }
        playerView!!.player = player
        val uri = Uri.parse(video_url)
        val mediaSource = buildMediaSource(uri)
        player!!.playWhenReady = playWhenReady
        // The seek comes before setMediaSource, and resetPosition is false, so the restored window
        // and position are kept when the new source is set.
        player!!.seekTo(currentWindow, playbackPosition)
        player!!.setMediaSource(mediaSource, false)
        player!!.prepare()
    }

    private fun releasePlayer() {
        if (player != null) {
            // State is copied into fields before release so that the next initializePlayer can
            // restore it.
            playbackPosition = player!!.currentPosition
            currentWindow = player!!.currentWindowIndex
            playWhenReady = player!!.playWhenReady
            player!!.release()
            // Nulling the field is what lets onResume and initializePlayer tell that a new player
            // must be built.
            player = null
        }
    }


    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, "ExoPlayerDemo"))
        val source = HlsMediaSource.Factory(dataSourceFactory)
            .setLoadErrorHandlingPolicy(object : LoadErrorHandlingPolicy {
                // On any load error this asks to fall back from the failing track, and excludes it
                // for as long as the failed load took; for example, a load that failed after 1500
                // ms excludes the track for 1500 ms.
                override fun getFallbackSelectionFor(
                    fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
                    loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
                ): LoadErrorHandlingPolicy.FallbackSelection {
                    return LoadErrorHandlingPolicy.FallbackSelection(
                        LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK, loadErrorInfo.loadEventInfo.loadDurationMs
                    )
                }

                // Retry count and retry delay defer to a new DefaultLoadErrorHandlingPolicy on
                // each call, so only the fallback choice differs from the default.
                override fun getMinimumLoadableRetryCount(dataType: Int): Int {
                    return DefaultLoadErrorHandlingPolicy().getMinimumLoadableRetryCount(dataType)
                }

                override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
                    return DefaultLoadErrorHandlingPolicy().getRetryDelayMsFor(loadErrorInfo)
                }
            })
            .createMediaSource(MediaItem.fromUri(uri))

        return source
    }

    private fun hideSystemUi() {
        // Applied on each onResume; IMMERSIVE_STICKY lets a swipe show the bars briefly before
        // they hide again, and LAYOUT_STABLE with LAYOUT_HIDE_NAVIGATION keeps the layout from
        // shifting when they appear.
        playerView!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
