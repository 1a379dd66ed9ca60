package com.ralnoza.mea.playerV2.view.normalvideoplayer

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralnoza.mea.playerV2.interfaces.MediaPlayerInterface
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

class MediaPlayerFactory (
    private val context: Context,
    private val playerView: StyledPlayerView,
    private val streamUri: String
): DefaultLifecycleObserver,
    MediaPlayerInterface {

    private lateinit var exoPlayer: ExoPlayer
    private val playbackStateListener: Player.Listener = playbackStateListener()
    /**
     * Main looper, so the polling runnable may call setValue on the LiveData fields, which must
     * happen on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Unit triggers work because setValue notifies observers on every call, even when the value is
     * unchanged.
     */
    private val _readyToPlay = MutableLiveData<Unit>()                //used as a trigger to tell fragment the video is ready to play
    private val _onExoPlayerInitialized = MutableLiveData<Unit>()     //used as a trigger to tell fragment the exoplayer is initialized
    private val _duration = MutableLiveData<Long>()                   //used to update listeners with the duration of the media
    private val _elapsedTime = MutableLiveData<Long>()                //elapsed time of media
    private val _progress = MutableLiveData<Double>()                           //used to indicate progress (as percentage 0 to 100) of playing video to listener
    private val _buffering = MutableLiveData<Boolean>()               //used to inform listener when the player is buffering
    private val _error = MutableLiveData<String?>()                   //used to pass any errors occurring in playing and loading video
    private val _finishedPlaying = MutableLiveData<Boolean>()         //used to track whether video has finished playing
    private val _playing = MutableLiveData<Boolean>()                 //used to indicate the playing state to the listener
    private val _isScrubing = MutableLiveData<Boolean>()              //used to allow UI to indicate when the user is scrubbing
    private val _isMuted = MutableLiveData<Boolean>()                 //used by parent UI to determine mutedness of player
    private var volumeBeforeMute = 1f                                 //volume to restore when the player is unmuted

    override var onExoPlayerInitialized: LiveData<Unit> = _onExoPlayerInitialized
    override var readyToPlay: LiveData<Unit> = _readyToPlay
    override var duration: LiveData<Long> = _duration
    override var elapsedTime: LiveData<Long> = _elapsedTime
    override var progress: LiveData<Double> = _progress
    override var buffering: LiveData<Boolean> = _buffering
    override var error: LiveData<String?> = _error
    override var finishedPlaying: LiveData<Boolean> = _finishedPlaying
    override var playing: LiveData<Boolean> = _playing
    override var isScrubing: LiveData<Boolean> = _isScrubing
    override var isMuted: LiveData<Boolean> = _isMuted


    private fun initializePlayer() {
        exoPlayer = ExoPlayer.Builder(context)
            .build()
            .also { exoPlayer ->
            playerView.player = exoPlayer
            exoPlayer.playWhenReady = true
        }

        preparePlayer()
    }


    fun getPlayer(): ExoPlayer = exoPlayer

    private fun preparePlayer() {
        val mediaItem = MediaItem.fromUri(Uri.parse(streamUri))
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.addListener(playbackStateListener)
    }


    private fun playbackStateListener(): Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val stateString: String = when (playbackState) {
                ExoPlayer.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
                ExoPlayer.STATE_BUFFERING -> {
                    _buffering.value = true
                    "ExoPlayer.STATE_BUFFERING -"
                }
                ExoPlayer.STATE_READY -> {
                    _buffering.value = false
                    _readyToPlay.value = Unit
                    // Progress polling starts only once the player is ready, since ExoPlayer
                    // reports state changes but not position changes.
                    handler.post(fetchCurrentProgress)   //activate progress polling
                    _playing.value = true
                    _duration.value = exoPlayer.contentDuration
                    "ExoPlayer.STATE_READY     -"
                }
                ExoPlayer.STATE_ENDED -> {
                    _finishedPlaying.value = true
                    handler.removeCallbacks(fetchCurrentProgress)
                    // Polling has just stopped, so elapsed time is set to the full duration here
                    // so that it matches the 100 percent progress.
                    _elapsedTime.value = exoPlayer.duration.toLong()
                    _progress.value = 100.0
                    // Clearing this keeps the ended player from auto-starting; replay sets it back
                    // to true.
                    exoPlayer.playWhenReady = false

                    _playing.value = false
                    "ExoPlayer.STATE_ENDED     -"
                }
                else -> {
                    handler.removeCallbacks(fetchCurrentProgress)
                    "UNKNOWN_STATE   _"
                }
            }
            Log.d(TAG, "changed state to $stateString")
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            _error.value = error.message
        }

    }



    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // A new player is built on each start, because onStop releases the previous one.
        initializePlayer()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        releasePlayer()
    }

    private fun releasePlayer() {
        // The listener is removed before release so that no further callbacks write to the
        // LiveData fields.
        exoPlayer.removeListener(playbackStateListener)
        exoPlayer.release()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Restarts the position updates that onPause stopped, if the player is already ready.
        handler.removeCallbacks(fetchCurrentProgress)
        if (exoPlayer.playbackState == ExoPlayer.STATE_READY) handler.post(fetchCurrentProgress)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stops position updates while the owner is paused.
        handler.removeCallbacks(fetchCurrentProgress)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }



    /**
     * Updates the current position (in milliseconds) of player and calculates progress
     * ExoPlayer emits listener events for state change but not for position change
    **/
    private val fetchCurrentProgress: Runnable = object : Runnable {
        override fun run() {
            // Progress is only computed when both position and duration are positive, which avoids
            // dividing by zero or by a negative duration; elapsed time is still posted every tick.
            if (exoPlayer.currentPosition > 0) {
                if (exoPlayer.duration > 0) {
                    // Multiplying before dividing keeps integer division from flooring to zero,
                    // e.g. 100 * 30000 / 120000 = 25, giving 25.0; fractions of a percent are
                    // dropped.
                    val pos: Long = 100 * exoPlayer.currentPosition / exoPlayer.duration   //progress as percent
                    _progress.value = pos.toDouble()
                }
            }
            _elapsedTime.value = exoPlayer.currentPosition
            // Re-posts itself every 500 ms until removeCallbacks runs in STATE_ENDED, an unmatched
            // state, or onPause.
            handler.postDelayed(this, 500)
        }
    }

    /**
     *  interface mandated methods
     */
    override fun play(play: Boolean) {
        if (play){
            exoPlayer.play()
            _playing.value = true
        } else {
            exoPlayer.pause()
            _playing.value = false
        }
    }

    override fun scrub(position: Long) {
        // The position is a percentage from 0 to 100, e.g. 25 of a 120000 ms video seeks to 30000
        // ms.
        val seekTime = position * exoPlayer.duration / 100
        exoPlayer.seekTo(seekTime)
    }

    override fun mute(mute: Boolean) {
        if (mute) {
            if (exoPlayer.volume > 0f) volumeBeforeMute = exoPlayer.volume
            exoPlayer.volume = 0f
        } else {
            val ps = volumeBeforeMute
            exoPlayer.volume = ps
        }
    }

    override fun replay() {
        exoPlayer.seekTo(0)
        exoPlayer.playWhenReady = true
        _playing.value = true

        // Resets the UI values at once instead of waiting for the next polling tick.
        _progress.value = 0.0
        _elapsedTime.value = 0
        _buffering.value = true
    }

    override fun shouldLoop(shouldLoop: Boolean){
        exoPlayer.repeatMode = if (shouldLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        if (shouldLoop) {
            exoPlayer.seekTo(0)
            exoPlayer.play()
            _playing.value = true
        }
    }

    override fun url(url: String){

    }

    /**
     * exoPlayer is only assigned in onStart; this check lets callers ask before then without an
     * UninitializedPropertyAccessException.
     */
    override fun isPlaying() = if (::exoPlayer.isInitialized) exoPlayer.isPlaying else false



    companion object {
        private const val TAG = "MediaPlayerFactory"
    }

}
