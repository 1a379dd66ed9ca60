/*
 * Shows a video's preview image and hosts a YouTube player fragment that plays the video passed in
 * through newInstance. onCreate reads the video info from the arguments, and onActivityCreated
 * binds the view model, loads the preview with Glide and initializes the player fragment with the
 * manifest key before swapping it into the layout. The initialization callbacks either configure
 * the player and start playback, or offer a recovery dialog or a toast. A recovery result triggers
 * a retry. pause and restorePlayback share resumePlayerOnIntent, so only playback that pause
 * interrupted is resumed.
 */
package com.ralnoza.mea.playerV2.view.youtubeplayer

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.YouTubePlayerViewBinding
import com.ralnoza.mea.playerV2.interfaces.NormalVideoPlayerType
import com.ralnoza.mea.playerV2.models.NormalVideoInformation
import com.ralnoza.mea.playerV2.viewmodel.YouTubePlayerViewModel
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.GlideRequest
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragmentXKt

/**
 * Deprecated on 25 July 2023, Google deprecated YoutTube Player API early 2023
 */
@Deprecated("Deprecated on 25 July 2023, Google deprecated YoutTube Player API early 2023")
class CustomYouTubePlayerView : Fragment(),
    YouTubePlayer.OnInitializedListener,
    NormalVideoPlayerType {

    lateinit var binding: YouTubePlayerViewBinding
    private lateinit var viewModel: YouTubePlayerViewModel
    /**
     * Assigned only in onActivityCreated when videoInfo is present; reading it before then, as
     * onActivityResult does, throws UninitializedPropertyAccessException.
     */
    private lateinit var youTubePlayerFragment: YouTubePlayerSupportFragmentXKt
    /**
     * Null until onInitializationSuccess runs, so pause and restorePlayback do nothing before the
     * player exists.
     */
    private var playerView: YouTubePlayer? = null
    private var videoInfo: NormalVideoInformation? = null
    /**
     * Starts true, so a restorePlayback call with no earlier pause still calls play once the
     * player exists.
     */
    private var resumePlayerOnIntent: Boolean = true

    companion object {
        private const val VIDEO_INFO = "video_info"
        private const val RECOVERY_DIALOG_REQUEST = 190

        fun newInstance(info: NormalVideoInformation) =
            CustomYouTubePlayerView().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        VIDEO_INFO,
                        info
                    )
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.you_tube_player_view, container, false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the argument is missing or of another type, and
        // onActivityCreated then skips all player setup.
        videoInfo = arguments?.getParcelable<Parcelable>(
            VIDEO_INFO
        ) as? NormalVideoInformation
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        playerView = player
        player?.run {
            // mediaContent is passed as the video to load; playback itself starts in onLoaded
            // below.
            loadVideo(videoInfo?.mediaContent)
            setFullscreen(false)
            setShowFullscreenButton(false)
            setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
            setPlayerStateChangeListener(object : YouTubePlayer.PlayerStateChangeListener {
                override fun onLoading() {}
                override fun onLoaded(videoId: String) {
                    // Starts playback automatically as soon as the video has loaded.
                    play()
                }

                override fun onAdStarted() {}
                override fun onVideoStarted() {
                    // The preview image stays on screen until frames actually start playing,
                    // covering the loading gap.
                    binding.previewImage.visibility = View.GONE
                }

                override fun onVideoEnded() {}
                override fun onError(error: YouTubePlayer.ErrorReason) {}
            })
        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        errorReason: YouTubeInitializationResult
    ) {
        if (errorReason.isUserRecoverableError) {
            // The request code matches the check in onActivityResult, which retries initialization
            // after the user acts on the dialog.
            errorReason.getErrorDialog(requireActivity(), RECOVERY_DIALOG_REQUEST).show()
        } else {
            // The error string's format placeholder receives the initialization result's text.
            val errorMessage =
                String.format(
                    getString(R.string.error_youtube_player),
                    errorReason.toString()
                )
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    @Deprecated("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this)[YouTubePlayerViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        videoInfo?.run {
            val request: GlideRequest<Drawable> =
                GlideApp.with(requireContext()).load(previewImageURL)

            request.into(binding.previewImage)
            youTubePlayerFragment = YouTubePlayerSupportFragmentXKt()
            youTubePlayerFragment.initialize(
                fetchYouTubeApiKey(),
                this@CustomYouTubePlayerView
            )
            // Uses the activity's fragment manager rather than this fragment's child manager, so
            // the player fragment is added at activity level into the playerView container.
            requireActivity().supportFragmentManager.beginTransaction().also {
                it.replace(R.id.playerView, youTubePlayerFragment).commit()
            }
        }
    }

    @Deprecated("")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            youTubePlayerFragment.initialize(fetchYouTubeApiKey(), this)
        }
    }

    /**
     * Reads the YouTube API key from the application's manifest meta-data
     */
    private fun fetchYouTubeApiKey(): String {
        val applicationInfo = requireActivity().applicationContext.packageManager
            .getApplicationInfo(
                requireActivity().applicationContext.packageName, PackageManager.GET_META_DATA
            )
        // A missing key makes the Bundle lookup return null, and Kotlin's toString on null
        // produces the text "null", which is what gets passed to initialize.
        return applicationInfo.metaData["YOUTUBE_API_KEY"].toString()
    }

    override fun pause() {
        // Records whether the video was playing. A null player counts as not playing, so a later
        // restorePlayback resumes only what this call paused.
        resumePlayerOnIntent = playerView?.isPlaying == true
        if (resumePlayerOnIntent) {
            playerView?.pause()
        }
    }

    override fun restorePlayback() {
        if (resumePlayerOnIntent) {
            playerView?.play()
        }
    }
}
