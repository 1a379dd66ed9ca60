/*
 * Wraps a YouTubePlayerView from android-youtube-player inside an inflated layout with a custom
 * player UI and no iframe controls. setUpMedia must run first, because it looks up the inner view,
 * initializes it by hand and fills the lateinit fields. The player is stored only once onReady
 * fires. Until then mute and pause do nothing, and volume only records its value. The start
 * position and volume are kept in fields and applied in onReady. An ended video is reloaded from
 * zero, so playback loops.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.youtube_section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.ralnoza.mea.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class CustomYoutubePlayerView : ConstraintLayout {

  /**
   * Root of custom_youtube_player_view, inflated by both constructors.
   */
  private lateinit var view:View
  lateinit var youtubePlayerView: YouTubePlayerView
  private var mediaUri: String? = null
  private var mContext: Context? = null
  /**
   * Start offset in seconds, read only in onReady, so it must be set before the player becomes
   * ready to take effect.
   */
  private var seekToPosition = 0f
  /**
   * Total length in seconds as reported by onVideoDuration; 0 until that callback fires.
   */
  private var videoDuration = 0f
  private var player: YouTubePlayer? = null
  /**
   * Remembered so that a volume set before the player exists is applied in onReady.
   */
  private var playerVolume = 100
  private lateinit var listener:YouTubePlayerListener

  constructor(context: Context) : super(context) {
    mContext = context
    view = LayoutInflater.from(context).inflate(R.layout.custom_youtube_player_view, this, true)
  }

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
    mContext = context
    view = LayoutInflater.from(context).inflate(R.layout.custom_youtube_player_view, this, true)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
  }

  fun setUpMedia(mediaURL:String) {

    youtubePlayerView = view.findViewById(R.id.youtube_player_view)
    youtubePlayerView.inflateCustomPlayerUi(R.layout.custom_player_ui)
    // Automatic initialization is turned off so that the manual initialize call below, with custom
    // options, is the one used.
    youtubePlayerView.enableAutomaticInitialization = false
    // controls(0) hides the iframe's own controls, leaving only custom_player_ui.
    val iFramePlayerOptions = IFramePlayerOptions.Builder()
      .controls(0)
      .build()

    listener = object : YouTubePlayerListener {
      override fun onApiChange(youTubePlayer: YouTubePlayer) {}

      override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

      override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {}

      override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlayerConstants.PlaybackQuality
      ) {

      }

      override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlayerConstants.PlaybackRate
      ) {
      }

      override fun onReady(youTubePlayer: YouTubePlayer) {
        // Storing the player here is what makes mute, pause and volume take effect.
        player = youTubePlayer
        player?.let {
          // mediaURL is passed as the video id, and playback starts at seekToPosition seconds; for
          // example, 12.5f starts 12.5 s in.
          it.loadVideo(mediaURL, seekToPosition)
          // Goes through volume() so the stored playerVolume is re-applied and kept in step.
          volume(playerVolume)
          it.play()
        }
      }

      override fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerConstants.PlayerState
      ) {
        when(state){
          PlayerConstants.PlayerState.ENDED -> {
            // Reloading at 0 seconds on ENDED restarts the video, which makes it loop.
            youTubePlayer.loadVideo(mediaURL,0f)
          }
          PlayerConstants.PlayerState.PLAYING -> {}
          PlayerConstants.PlayerState.PAUSED -> {}
          PlayerConstants.PlayerState.BUFFERING -> {}
          PlayerConstants.PlayerState.VIDEO_CUED -> {}
          PlayerConstants.PlayerState.UNSTARTED -> {}
          PlayerConstants.PlayerState.UNKNOWN -> {}
        }
      }

      override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        videoDuration = duration
      }

      override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

      override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}
    }

    // Starts loading the iframe; the listener callbacks above arrive later.
    youtubePlayerView.initialize(listener, iFramePlayerOptions)

  }

  fun setLifecycle(lifecycle: Lifecycle){
    // The view is looked up again here, so this works even before setUpMedia has run.
    var youtubePlayerView: YouTubePlayerView = view.findViewById(R.id.youtube_player_view)
    lifecycle.addObserver(youtubePlayerView)
  }

  fun mute(mute:Boolean) {
    // Both branches need a player, so calls made before onReady are ignored.
    if (mute == true && player != null) {
      player!!.mute()

    }else if (player != null) {
      player!!.unMute()
    }

  }
  /**
   * pause(false) resumes playback with play().
   */
  fun pause(pause:Boolean) {
    if (pause == true && player != null) {
      player!!.pause()

    }
    else if (player != null) {
      player!!.play()
    }


  }

  fun volume(volume: Int){
    player?.setVolume(volume)
    playerVolume = volume
  }


  /**
   * Only stores the value; it affects the next onReady, not a video that is already playing.
   */
  fun seekToPosition(position: Float) {
    seekToPosition = position
  }

  /**
   * Returns the stored videoDuration, which is 0 before the duration is reported.
   */
  fun currentElapsedTime(): Float {

    return videoDuration
  }
  /**
   * Needs setUpMedia to have run, because youtubePlayerView and listener are lateinit; after
   * release the player view cannot be used again.
   */
  fun removeListeners(){
    youtubePlayerView.removeYouTubePlayerListener(listener)
    youtubePlayerView.release()
  }

}
