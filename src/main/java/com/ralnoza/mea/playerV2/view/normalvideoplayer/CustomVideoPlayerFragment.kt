/*
 * Shows one video: it reads a parcelable video description from its arguments, asks the custom
 * player view for a media player, and copies that player's LiveData streams into the bound views
 * and a view model. onCreate reads the arguments and starts an analytics session before any view
 * exists. onActivityCreated then wires the slider, tap and button listeners, creates the player
 * and registers observers, in that order. One main-thread Handler holds the pending auto-hide of
 * the controls, and the slider and tap paths clear it. The host can call pause and
 * restorePlayback, which remember whether the video was playing.
 */
package com.ralnoza.mea.playerV2.view.normalvideoplayer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.ConvivaAnalyticsManager
import com.ralnoza.mea.databinding.CustomVideoPlayerFragmentBinding
import com.ralnoza.mea.playerV2.interfaces.NormalVideoPlayerType
import com.ralnoza.mea.playerV2.models.NormalVideoInformation
import com.ralnoza.mea.playerV2.viewmodel.CustomVideoPlayerViewModel
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.MediaPlayerUtils
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.slider.Slider

class CustomVideoPlayerFragment : Fragment(), NormalVideoPlayerType {

    /**
     * Assigned only in onActivityCreated when videoInfo is non-null; every click handler, observer
     * and delayed runnable reads it.
     */
    private lateinit var mediaPlayer: MediaPlayerFactory
    /**
     * Cached from the player's playing LiveData. pause() reads this cache rather than asking the
     * player.
     */
    private var isPlaying = false
    private lateinit var binding: CustomVideoPlayerFragmentBinding;
    private lateinit var viewModel: CustomVideoPlayerViewModel

    /**
     * Stays null when the arguments lack VIDEO_INFO, and then no player is set up.
     */
    private var videoInfo: NormalVideoInformation? = null
    //Video progress
    private var isSliding = false
    /**
     * Written by pause() and read by restorePlayback(). Its default of true means restorePlayback
     * before any pause resumes playback.
     */
    private var resumePlayerOnIntent: Boolean = true

    //Player mode
    private var isPortraitMode = true
    /**
     * Holds the pending auto-hide runnables. removeCallbacksAndMessages(null) drops all of them at
     * once when the user drags the slider or taps the controls.
     */
    private var playerControlsHandler = Handler(Looper.getMainLooper())

    companion object {
        private const val VIDEO_INFO = "video_info"
        private const val TAG = "CustomVideoPlayer"

        // Stores the info under VIDEO_INFO, which onCreate reads back.
        fun newInstance(info: NormalVideoInformation) = CustomVideoPlayerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(VIDEO_INFO, info)
            }
        }

    }

    /**
     * Nullable so that onResume can fetch the singleton again if it is null.
     */
    private var videoPlayerAnalytics: ConvivaAnalyticsManager? = ConvivaAnalyticsManager.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.custom_video_player_fragment, container, false
        );
        return binding.root
    }

    private fun reportInitialConvivaVideoPlaybackStarted() {
        //Report the event that user requested playback of the video
        videoPlayerAnalytics?.reportVideoPlaybackEvent()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Reports the end of playback and detaches the player from analytics when the fragment
        // goes away.
        endConvivaSession()
    }

    /**
     * Also called at the start of onCreate, so any session still open is ended before the new
     * metadata is set.
     */
    private fun endConvivaSession() {
        videoPlayerAnalytics?.reportVideoPlaybackEndedEvent()
        videoPlayerAnalytics?.setPlayer(null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so it lives as long as the fragment.
        viewModel = ViewModelProvider(this)[CustomVideoPlayerViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Applies the view model binding now rather than on the next frame.
        binding.executePendingBindings()

        binding.seekbar.addOnSliderTouchListener(object :
            Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                isSliding = true
                Log.d(TAG, "Sliding value true")
                // Cancels any pending auto-hide so the controls do not fade during a drag.
                playerControlsHandler.removeCallbacksAndMessages(null)
                binding.replay.visibility = View.GONE
            }

            override fun onStopTrackingTouch(slider: Slider) {
                Log.d(TAG, "Sliding value-- ${slider.value}")
                // The play/pause animation uses progress 0.5 while playing and 1 while paused, the
                // same pair that onPlayPauseClicked sets.
                if (mediaPlayer.isPlaying()) {
                    binding.playerPlayPauseBtn?.progress = 0.5f
                } else {
                    binding.playerPlayPauseBtn?.progress = 1f
                }

                // The float slider value is truncated toward zero by toLong, so 1234.7 seeks to
                // 1234.
                mediaPlayer.scrub(slider.value.toLong())
                // Cleared only after the scrub, so the progress observer starts moving the thumb
                // again from the new position.
                isSliding = false
                hideControlsWithDelay()
            }
        })

        // Toggles the controls. If they are visible and playing, they are hidden. Otherwise they
        // are shown, with auto-hide only while playing. For example, when paused with the controls
        // visible, the call is showHidePlayerControls(true, false) and they stay.
        binding.playerControlsParent.setOnClickListener {
            playerControlsHandler.removeCallbacksAndMessages(null)
            if (binding.playerControlsContainer.visibility == View.VISIBLE) {
                if (mediaPlayer.isPlaying()) {
                    showHidePlayerControls(false)
                    return@setOnClickListener
                }
            }

            showHidePlayerControls(true, mediaPlayer.isPlaying())
        }

        binding.seekbar.addOnChangeListener { slider, value, fromUser ->
            Log.d(TAG, "Sliding value $value")
        }

        // Posts the new orientation under the key playerOrientation on this fragment's parent
        // fragment manager, and swaps the icon locally.
        binding.changeOrientationBtn.setOnClickListener {
            if (isPortraitMode) {
                isPortraitMode = false
                setFragmentResult("playerOrientation", bundleOf("isPortrait" to false))
                binding.changeOrientationBtn.setImageResource(R.drawable.exo_controls_fullscreen_exit)
            } else {
                isPortraitMode = true
                setFragmentResult("playerOrientation", bundleOf("isPortrait" to true))
                binding.changeOrientationBtn.setImageResource(R.drawable.exo_controls_fullscreen_enter)
            }
        }
        // This is registered on the parent's own fragment manager, so it hears results posted at
        // the parent's level, not the ones this fragment sends from the orientation button. It
        // only keeps the icon in step. It touches binding, which is safe because it is bound to
        // the view lifecycle, so results are only delivered while this view exists.
        parentFragment?.parentFragmentManager?.setFragmentResultListener("playerOrientation", viewLifecycleOwner) { requestKey, bundle ->
            isPortraitMode = bundle.getBoolean("isPortrait")
            if (isPortraitMode) {
                binding.changeOrientationBtn.setImageResource(R.drawable.exo_controls_fullscreen_enter)
            } else {
                binding.changeOrientationBtn.setImageResource(R.drawable.exo_controls_fullscreen_exit)
            }
        }
        binding.playerPlayPauseBtn.setOnClickListener(onPlayPauseClicked)
        binding.replay.setOnClickListener(onReplayClicked)

        // When videoInfo is null, no player is created and no preview is loaded.
        videoInfo?.let {
            mediaPlayer = binding.customPlayerView.setUpMediaPlayer(viewLifecycleOwner, it.mediaContent)
            GlideApp.with(requireContext()).load(it.previewImageURL).into(binding.previewImage)
            // The spinner stays up until readyToPlay or playing hides it.
            binding.bufferingIndicator.visibility = View.VISIBLE
            // Live streams have no seek bar, times, play/pause or replay.
            if (it.isLive) {
                binding.seekbar.visibility = View.GONE
                binding.elapsedTime.visibility = View.GONE
                binding.totalTime.visibility = View.GONE
                binding.playerPlayPauseBtn.visibility = View.GONE
                binding.replay.visibility = View.GONE
            }
        }

        setUpMediaPlayerObservers()
    }

    override fun onResume() {
        super.onResume()
        if (videoPlayerAnalytics == null)
            videoPlayerAnalytics = ConvivaAnalyticsManager.getInstance()
    }

    /**
     * Decides from the player's live state, not from the cached isPlaying field.
     */
    private val onPlayPauseClicked = View.OnClickListener {
        if (mediaPlayer.isPlaying()) {
            binding.playerPlayPauseBtn?.progress = 1f
            mediaPlayer.play(false)
        } else {
            binding.playerPlayPauseBtn?.progress = 0.5f
            mediaPlayer.play(true)
            // An auto-hide is scheduled only when starting playback; pausing leaves the controls
            // on screen.
            hideControlsWithDelay()
        }
    }

    private val onReplayClicked = View.OnClickListener {
        binding.replay.visibility = View.GONE
        mediaPlayer.replay()
    }

    /**
     * After 2000 ms the controls fade out only if the player is still playing. Each call posts
     * another runnable without cancelling earlier ones.
     */
    private fun hideControlsWithDelay() {
        playerControlsHandler.postDelayed({
            if (mediaPlayer.isPlaying()) {
                MediaPlayerUtils.fadeOutAnimation(binding.playerControlsContainer, 200)
                MediaPlayerUtils.fadeOutAnimation(binding.playerInfoContainer, 200)
            }
        }, 2000)
    }

    private fun setUpMediaPlayerObservers() {
        // Hands the underlying player to analytics once it exists.
        mediaPlayer.onExoPlayerInitialized.observe(viewLifecycleOwner, {
            videoPlayerAnalytics?.setPlayer(mediaPlayer.getPlayer())
        })

        // The first ready signal reveals the video and sets up the controls through resetUi.
        mediaPlayer.readyToPlay.observe(viewLifecycleOwner, { ready ->
            resetUi()
        })

        // Shows a blocking dialog and also reports the error to analytics.
        mediaPlayer.error.observe(viewLifecycleOwner, { error ->
            showErrorMessage()
            videoPlayerAnalytics?.reportVideoPlaybackErrorEvent(error)
        })

        // The duration is formatted by MediaPlayerUtils into the text bound through
        // viewModel.totalTime.
        mediaPlayer.duration.observe(viewLifecycleOwner, { duration ->
            duration?.let { viewModel.totalTime.value = MediaPlayerUtils.getStreamDuration(it) }
        })

        mediaPlayer.elapsedTime.observe(viewLifecycleOwner, { elapsed ->
            elapsed?.let { viewModel.elapsedTime.value = MediaPlayerUtils.getStreamDuration(it) }
            println("Observer elapsed${viewModel.elapsedTime.value}")
        })

        mediaPlayer.progress.observe(viewLifecycleOwner, { progress ->
            progress?.let {
                // Ignored while the user drags, so incoming progress does not pull the thumb away
                // from the finger.
                if (!isSliding) {
                    viewModel.seekBarProgress.value = progress.toFloat()
                    println("Observer progress${viewModel.seekBarProgress.value}")
                }
            }
        })
        // Any buffering emission shows the spinner and hides play/pause. The playing observer
        // reverses this.
        mediaPlayer.buffering.observe(viewLifecycleOwner, {
            binding.bufferingIndicator.visibility = View.VISIBLE
            binding.playerPlayPauseBtn.visibility = View.GONE
        })

        // Replay is offered only for on-demand videos, because live streams never show it.
        mediaPlayer.finishedPlaying.observe(viewLifecycleOwner, {
            binding.playerPlayPauseBtn.visibility = View.GONE
            binding.playerPlayPauseBtn?.progress = 0.5f
            videoInfo?.let {
                if (!it.isLive) {
                    binding.replay.visibility = View.VISIBLE
                }
            }
        })

        // Every emission hides the spinner, but play/pause reappears only when the value is true.
        mediaPlayer.playing.observe(viewLifecycleOwner, {
            isPlaying = it
            if (isPlaying) {
                binding.playerPlayPauseBtn.visibility = View.VISIBLE
            }
            binding.bufferingIndicator.visibility = View.GONE
        })

        mediaPlayer.isScrubing.observe(viewLifecycleOwner, {

        })

        mediaPlayer.isMuted.observe(viewLifecycleOwner, {

        })
    }

    /**
     * Dismissing the dialog finishes the whole hosting activity.
     */
    private fun showErrorMessage() {
        val message = resources.getString(R.string.error_generic)
        DialogUtils.appDialog(
            requireActivity(),
            "",
            message,
            false,
            null,
            R.color.neon_red,
            false,
            null,
            true
        ).setOnDismissListener {
            requireActivity().finish()
        }
    }

    private fun resetUi() {
        binding.replay.visibility = View.GONE

        videoInfo?.let {
            if (!it.isLive) {
                binding.playerPlayPauseBtn.visibility = View.VISIBLE
            }
        }
        viewModel.seekBarProgress.value = 0.5f

        // Uses its own Handler, so the cancels on playerControlsHandler do not remove it. It also
        // hides the controls at once instead of fading them.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            if (mediaPlayer.isPlaying()) {
                binding.playerControlsContainer.visibility = View.GONE
                binding.playerInfoContainer.visibility = View.GONE
            }
        }, 2000)

        // Reveals the video surface by hiding the preview image and the spinner.
        hidePreviewImage()
    }

    private fun hidePreviewImage() {
        binding.previewImage.visibility = View.GONE
        binding.bufferingIndicator.visibility = View.GONE
    }

    /**
     * The hide branch does nothing while replay is visible or the player is paused, so the
     * controls stay on screen in those states.
     */
    private fun showHidePlayerControls(showControls: Boolean, autoHide:Boolean = true) {
        if (showControls) {
            MediaPlayerUtils.fadeInAnimation(binding.playerControlsContainer, 300)
            MediaPlayerUtils.fadeInAnimation(binding.playerInfoContainer, 300)
            if (autoHide) {
                hideControlsWithDelay()
            }
        } else {
            if (binding.replay.visibility != View.VISIBLE) {
                if (mediaPlayer.isPlaying()) {
                    MediaPlayerUtils.fadeOutAnimation(binding.playerControlsContainer, 300)
                    MediaPlayerUtils.fadeOutAnimation(binding.playerInfoContainer, 300)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoInfo =
                it.getParcelable(VIDEO_INFO)
        }

        // Closes any open session before the metadata for this video is set and the playback
        // request is reported.
        endConvivaSession()
        videoPlayerAnalytics?.apply {
            setVideoMetadata(
                isAdContent = false,
                videoId = videoInfo?.id.toString(),
                videoTitle = videoInfo?.title,
                isLiveContent = videoInfo?.isLive,
                streamUrl = videoInfo?.mediaContent,
                assetName = videoInfo?.channel?.title
            )
        }

        //Report that the application has requested for a Video Playback Event.
        reportInitialConvivaVideoPlaybackStarted()

    }

    /**
     * Records whether the video was playing, so that restorePlayback resumes it only in that case.
     */
    override fun pause() {
        if (isPlaying) {
            resumePlayerOnIntent = true
            mediaPlayer.play(false)
        } else {
            resumePlayerOnIntent = false
        }
    }

    /**
     * Does nothing when the video was already paused at the time of pause().
     */
    override fun restorePlayback() {
        if (resumePlayerOnIntent) {
            mediaPlayer.play(true)
        }
    }

}
