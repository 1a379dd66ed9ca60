/*
 * Hosts a StyledPlayerView inflated from a layout and passes playback control on to a
 * MediaPlayerFactory. setUpMediaPlayer must run before scrub, isPlaying or playPauseVideo. Until
 * it runs, the lateinit mediaController is unset, and those calls throw
 * UninitializedPropertyAccessException.
 */
package com.ralnoza.mea.playerV2.view.normalvideoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.ralnoza.mea.R
import com.google.android.exoplayer2.ui.StyledPlayerView

class CustomPlayerView : ConstraintLayout {

    private var mContext : Context = context

    private lateinit var view : View

    /**
     * Looked up in the inflated layout and handed to each factory that gets created.
     */
    private lateinit var playerView : StyledPlayerView

    private lateinit var mediaController : MediaPlayerFactory

    private var mediaUri : String? = null

    constructor(context: Context) : super(context) {
        val inflater = LayoutInflater.from(this.getContext())
        view = inflater.inflate(R.layout.custom_player_view, this, true)

        playerView = view.findViewById(R.id.player_view)

        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(this.getContext())
        view = inflater.inflate(R.layout.custom_player_view, this, true)

        playerView = view.findViewById(R.id.player_view)

        mContext = context
    }

    /**
     * Builds a new factory for the given URI on each call. It registers the factory with the
     * owner's lifecycle so it receives that lifecycle's events, and returns it so callers can use
     * it directly.
     */
    fun setUpMediaPlayer(viewLifecycleOwner: LifecycleOwner, mediaUri: String) : MediaPlayerFactory {
        mediaController = MediaPlayerFactory(context, this.playerView, mediaUri)
        viewLifecycleOwner.lifecycle.addObserver(mediaController)
        return mediaController
    }



    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Forwards the position unchanged to the factory.
     */
    fun scrub(position: Long) {
       mediaController.scrub(position)
    }

    fun isPlaying() : Boolean {
      return  mediaController.isPlaying()
    }

    fun playPauseVideo(play: Boolean) {
        mediaController.play(play)
    }

}
