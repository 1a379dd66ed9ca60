/*
 * Shows one video with its channel header, follow button and live chat. onCreate reads the
 * arguments and registers fragment-result listeners, onViewCreated adds the chat child, and
 * onActivityCreated injects dependencies, gets the activity-scoped view model and starts the
 * fetch. When information arrives, showVideoInformation stores it in videoInfo, fills the header,
 * attaches a player to the activity's player container and hands the data to the chat. Follow
 * clicks go through the view model, or through a login screen first when no local user exists.
 * Results from other fragments switch orientation, status bar and player constraints, or pause and
 * resume a non-live player.
 */
package com.ralnoza.mea.playerV2.view.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.channel_v2.FollowResponseDataV2
import com.ralnoza.mea.databinding.NormalVideoPlayerFragmentBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.ChannelFollowingState
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.playerV2.interfaces.NormalVideoPlayerType
import com.ralnoza.mea.playerV2.models.NormalVideoInformation
import com.ralnoza.mea.playerV2.view.normalvideoplayer.CustomVideoPlayerFragment
import com.ralnoza.mea.playerV2.view.youtubeplayer.CustomYouTubeWebViewPlayerView
import com.ralnoza.mea.playerV2.viewmodel.NormalVideoPlayerViewModel
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockOptionsPopup
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.widget.GlideApp
import javax.inject.Inject

/**
 * The videoInfo and playerType fields stay unassigned until the first videoInformation emission
 * reaches showVideoInformation, so code that reads them has to run after that.
 */
class NormalVideoPlayerFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var binding: NormalVideoPlayerFragmentBinding

    private lateinit var viewModel: NormalVideoPlayerViewModel

    /**
     * The five fields below are copied from the arguments in onCreate and fall back to 0 or an
     * empty string when a key is missing.
     */
    private var videoId: Int = 0
    private var videoTitle: String = ""
    private var mediaType: String = ""
    private var source: String = ""
    private var sourceId: String = ""

    /**
     * Holds the chat child added by startChatFragment, which is null until onViewCreated runs.
     */
    private var chatFragment: NormalVideoLiveChatFragment? = null

    /**
     * Holds either the player already in the activity's container or the one this fragment adds,
     * and is used by the custom_player_view_key listener to pause or resume playback.
     */
    private lateinit var playerType: NormalVideoPlayerType

    private lateinit var videoInfo: NormalVideoInformation

    companion object {
        private const val SOURCE_ID = "source_id"
            const val EXTRA_VIDEO_ID: String = "video_id"
            const val EXTRA_VIDEO_TITLE: String = "video_title"
            const val EXTRA_MEDIA_TYPE: String = "media_type"
            const val EXTRA_SOURCE: String = "video_source"
        /**
         * Packs every value into the arguments bundle that onCreate reads back. SOURCE_ID is
         * private, while the other keys are public.
         */
        fun newInstance(videoId: Int, videoTitle: String, mediaType: String, source: String, sourceId: String): NormalVideoPlayerFragment {
            val fragment = NormalVideoPlayerFragment()
            val args = Bundle()
            args.putInt(EXTRA_VIDEO_ID, videoId)
            args.putString(EXTRA_VIDEO_TITLE, videoTitle)
            args.putString(EXTRA_MEDIA_TYPE, mediaType)
            args.putString(EXTRA_SOURCE, source)
            args.putString(SOURCE_ID, sourceId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.normal_video_player_fragment, container, false)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoId = arguments?.getInt(EXTRA_VIDEO_ID, 0) ?: 0
        videoTitle = arguments?.getString(EXTRA_VIDEO_TITLE, "") ?: ""
        mediaType = arguments?.getString(EXTRA_MEDIA_TYPE, "") ?: ""
        source = arguments?.getString(EXTRA_SOURCE, "") ?: ""
        sourceId = arguments?.getString(SOURCE_ID, "") ?: ""

        // Registering the listeners here, before any view exists, lets results sent early still be
        // delivered once the fragment is started.
        setUpResultListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startChatFragment()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity?.application as MyApplication).appComponent.inject(this@NormalVideoPlayerFragment)

        // Scoping the model to the activity means every fragment of that activity that asks for
        // NormalVideoPlayerViewModel gets this same instance.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[NormalVideoPlayerViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Applies the bound viewModel right away instead of on the next frame.
        binding.executePendingBindings()

        // The shimmer runs until setUpUi stops and hides it.
        binding.playerShimmerLoading.startShimmer()

        setUpClickListeners()

        viewModel.fetchNormalVideoInformation(videoId, mediaType)

        // Every emission runs showVideoInformation, which adds a player fragment unless the
        // container already holds one, as it does after the activity is recreated.
        viewModel.videoInformation.observe(viewLifecycleOwner) {
            showVideoInformation(it)
        }

        viewModel.showReportOptions.observe(viewLifecycleOwner) {
            showReportBlockOptionsView(it)
        }

        viewModel.followStatusUpdated.observe(viewLifecycleOwner) {
            updateFollowStatus(it)
        }
    }

    private fun updateFollowStatus(followResponse: FollowResponseDataV2) {
        // A null following value is ignored, so the button keeps whatever text it had, which may
        // be the empty text set when the click was handled.
        followResponse.following?.let { setUpFollowUi(it) }
    }

    private fun initiateMediaPlayer(normalVideoInformation: NormalVideoInformation) {

        // The player lives in the activity's fragment manager, not childFragmentManager, so it is
        // looked up there by container id.
        val existingPlayer = requireActivity().supportFragmentManager.findFragmentById(R.id.player_container_view)
        if (existingPlayer is NormalVideoPlayerType) {
            playerType = existingPlayer
            return
        }

        // Only the normal and smashi media types use the custom player, and any other value,
        // including an empty one, gets the YouTube web view player.
        if ((normalVideoInformation.mediaType == MediaTypeV2.normal.type) || (normalVideoInformation.mediaType == MediaTypeV2.smashi.type)) {
            initiateCustomVideoPlayer(normalVideoInformation)
        } else {
            initiateYouTubePlayer(normalVideoInformation)
        }
    }

    private fun initiateCustomVideoPlayer(normalVideoInformation: NormalVideoInformation) {

        val videoPlayerFragment = CustomVideoPlayerFragment.newInstance(normalVideoInformation)
        // playerType is assigned before the asynchronous commit, so it refers to the new player
        // even before the fragment is attached.
        playerType = videoPlayerFragment

        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.player_container_view, videoPlayerFragment).commit()
    }

    private fun initiateYouTubePlayer(normalVideoInformation: NormalVideoInformation) {

        val videoPlayerFragment = CustomYouTubeWebViewPlayerView.newInstance(normalVideoInformation)
        playerType = videoPlayerFragment

        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.player_container_view, videoPlayerFragment).commit()
    }

    /**
     * Registered as a property initializer so it exists before the fragment reaches STARTED, as
     * registerForActivityResult requires. After a successful login it sends the same toggle
     * request as a click, but only once video information has loaded, and it records no analytics
     * event.
     */
    private val authenticationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && ::videoInfo.isInitialized) {
            binding.followUnfollowBtn.text = ""
            // The button tag is true only while following, so tag != true means the request is to
            // follow. A tag still null before information loads also counts as not following.
            viewModel.changeFollowingState(videoInfo.channel.id, binding.followUnfollowBtn.tag != true)
        }
    }

    private fun setUpClickListeners() {

        binding.followUnfollowBtn.setOnClickListener {

            val user = viewModel.fetchLocalUser()
            if (user == null) {
                authenticationLauncher.launch(Intent(activity, WelcomeV2Activity::class.java))
            } else {
                // Clearing the text marks the request as pending, and updateFollowStatus restores
                // it through setUpFollowUi.
                binding.followUnfollowBtn.text = ""
                if (::videoInfo.isInitialized) {
                    val normalVideo = videoInfo
                    viewModel.changeFollowingState(
                        normalVideo.channel.id, binding.followUnfollowBtn.tag != true
                    )
                    // Computed from the tag before any response arrives, so it records the state
                    // requested. For example, tag false gives Followed.
                    val followingState = if (binding.followUnfollowBtn.tag != true) {
                        ChannelFollowingState.Followed
                    } else {
                        ChannelFollowingState.Unfollowed
                    }
                    AnalyticsManager.getInstance().track(Event.EVENT_FOLLOW_CHANNEL_BUTTON_CLICKED, AnalyticsParamUtils.channelFollowStateTracking(
                        "normalVideo",
                        normalVideo.channel.id.toString(),
                        normalVideo.channel?.title,
                        followingState.state
                    ))
                }
            }
        }

        binding.titleHolder.setOnClickListener {
            // The tag is true while the channel info is expanded. On the first click the tag is
            // null, so the else branch runs and expands the section.
            if (it.tag == true) {
                it.tag = false
                binding.collapseExpandBtn.setImageResource(R.drawable.ic_nm_btn_expand)
                // Slides the layout from 0 to -50 pixels over 300 ms, and onAnimationEnd then
                // hides it with GONE so it stops taking space.
                val anim = ObjectAnimator.ofFloat(
                    binding.channelInfoLayout, "translationY", 0f, -50f
                )
                anim.duration = 300
                anim.interpolator = LinearInterpolator()
                anim.start()

                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.channelInfoLayout.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })

            } else {
                it.tag = true
                binding.collapseExpandBtn.setImageResource(R.drawable.ic_nm_btn_collapse)
                // Made visible before animating, otherwise the slide from -50 back to 0 would not
                // be seen after a collapse left it GONE.
                binding.channelInfoLayout.visibility = View.VISIBLE
                val anim = ObjectAnimator.ofFloat(
                    binding.channelInfoLayout, "translationY", -50f, 0f
                )
                anim.duration = 300
                anim.interpolator = LinearInterpolator()
                anim.start()
            }
        }

        binding.close.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the screen event on every resume, including returns from the login screen or from
        // the background, not only on first display.
        AnalyticsManager.getInstance().track(ScreenEvent.NORMAL_VIDEO_SCREEN,
            AnalyticsParamUtils.normalVideoScreenParams(
                source,
                videoId,
                mediaType,
                sourceId,
            )
        )
    }

    private fun setUpResultListeners() {

        setFragmentResultListener("playerOrientation") { _, bundle ->

            val isPortrait = bundle.getBoolean("isPortrait")
            if (isPortrait) {
                // The requested orientation is set first, then the status bar and the player
                // constraints are changed to match the requested orientation without waiting for a
                // configuration change.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                handleOrientationStatusBar(true)
                handlePlayerConstratints(Configuration.ORIENTATION_PORTRAIT)
            } else {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                handleOrientationStatusBar(false)
                handlePlayerConstratints(Configuration.ORIENTATION_LANDSCAPE)
            }
        }

        setFragmentResultListener("custom_player_view_key") { _, bundle ->

            if (!bundle.containsKey("onViewOpened")) return@setFragmentResultListener

            // True means another view opened over the player, so playback pauses, and false
            // resumes it. Live videos are left alone in both cases.
            val isClose = bundle.getBoolean("onViewOpened")
            if (isClose) {
                // Reads videoInfo and playerType, which are first assigned when
                // showVideoInformation runs.
                if (videoInfo.isLive) {
                    return@setFragmentResultListener
                }
                playerType.pause()
            } else {
                if (videoInfo.isLive) {
                    return@setFragmentResultListener
                }
                playerType.restorePlayback()
            }
        }

        setFragmentResultListener("send_gift_info") { _, _ ->

        }
    }

    private fun showVideoInformation(normalVideoInformation: NormalVideoInformation) {
        // Stored first so the follow click handler and the login result callback can use it from
        // this point on.
        this.videoInfo = normalVideoInformation
        setUpUi(normalVideoInformation)

        initiateMediaPlayer(normalVideoInformation)

        // chatFragment is null only if startChatFragment has not run yet, in which case the chat
        // gets no data from this call.
        chatFragment?.setVideoInformationData(normalVideoInformation)
    }

    private fun setUpUi(normalVideo: NormalVideoInformation) {

        binding.playerShimmerLoading.stopShimmer()

        binding.videoTitle.text = normalVideo.title

        binding.celebNameText.text = normalVideo.channel.title
        binding.celebFollowersText.text = normalVideo.channel.followInformation.followersLabel
        binding.playerShimmerLoading.visibility = View.GONE
        binding.options.visibility = View.VISIBLE
        binding.channelDetailsContainer.visibility = View.VISIBLE

        binding.liveTag.visibility = if (normalVideo.isLive) View.VISIBLE else View.GONE

        GlideApp.with(this@NormalVideoPlayerFragment)
            .load(if (normalVideo.channel.coverImageURL.isNullOrEmpty()) R.drawable.default_profile else normalVideo.channel.coverImageURL)
            .into(binding.celebProfileImage)

        setUpFollowUi(normalVideo.channel.followInformation.following)
    }

    /**
     * Besides the look, this writes the boolean tag that the follow click handler and the login
     * callback read as the current state.
     */
    private fun setUpFollowUi(isFollowing: Boolean) {
        if (!isFollowing) {
            binding.followUnfollowBtn.text = getString(R.string.follow)
            binding.followUnfollowBtn.tag = false
            binding.followUnfollowBtn.setStrokeColorResource(R.color.follow_btn_blue_color)
            binding.followUnfollowBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.follow_btn_blue_color))
        } else {
            binding.followUnfollowBtn.text = getString(R.string.unfollow)
            binding.followUnfollowBtn.tag = true
            binding.followUnfollowBtn.setStrokeColorResource(R.color.white)
            binding.followUnfollowBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        }
    }

    private fun showReportBlockOptionsView(showReportBlockUserOptions: Boolean) {
        if (showReportBlockUserOptions) {
            // Resetting the value first matters because LiveData hands its last value to a new
            // observer, which would otherwise reopen the popup when the view is recreated.
            viewModel.showReportOptions.value = false

            val reportBlockOptionsPopup = ReportBlockOptionsPopup.newInstance(AppSectionEnum.normalVideo, videoId)
            reportBlockOptionsPopup.show(requireActivity().supportFragmentManager, "ReportBlockUsersPopup")
        }
    }

    private fun startChatFragment() {
        // A new chat instance is created and added each time the view is created, and chatFragment
        // refers to the newest one.
        chatFragment = NormalVideoLiveChatFragment.newInstance(videoId, videoTitle, mediaType)

        if (chatFragment != null) {
            val childFragmentManager = childFragmentManager
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.add(binding.chatFrameLayout.id, chatFragment!!)
            // Putting the add on the child back stack means a back press can pop the chat
            // transaction before the activity handles back.
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Repeats the status bar and constraint steps for portrait and landscape only. Other
        // orientation values change nothing.
        when(newConfig.orientation) {

            Configuration.ORIENTATION_PORTRAIT -> {

                handleOrientationStatusBar(true)
                handlePlayerConstratints(newConfig.orientation)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {

                handleOrientationStatusBar(false)
                handlePlayerConstratints(newConfig.orientation)
            }
        }
    }

    private fun notifyPlayerViewOrientation(orientation: Int) {
        // isPortrait is true only for ORIENTATION_PORTRAIT, so any other value is sent as
        // landscape in the same bundle shape the playerOrientation listener reads.
        val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
        setFragmentResult("playerOrientation", bundleOf("isPortrait" to isPortrait))
    }

    private fun handlePlayerConstratints(orientation: Int) {

        when(orientation) {

            Configuration.ORIENTATION_PORTRAIT -> {

                ConstraintSet().apply {

                    clone(binding.playerContainerParent)

                    val playercontainer = binding.playerContainer
                    // The cast requires playerContainerParent's own parent to be a
                    // ConstraintLayout. In portrait its four edges are tied to playerContainer's
                    // id, and in landscape to the parent, so it fills the screen.
                    val params = binding.playerContainerParent.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                    params.topToTop = playercontainer.id
                    params.endToEnd = playercontainer.id
                    params.startToStart = playercontainer.id
                    params.bottomToBottom = playercontainer.id
                    binding.playerContainerParent.layoutParams = params
                    // The clone captures the constraints of playerContainerParent's children. With
                    // no changes made to the set, applyTo reapplies those constraints, while the
                    // new edges take effect through the reassigned layoutParams.
                    applyTo(binding.playerContainerParent)
                }

            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                ConstraintSet().apply {

                    clone(binding.playerContainerParent)

                    val params = binding.playerContainerParent.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    binding.playerContainerParent.layoutParams = params
                    applyTo(binding.playerContainerParent)
                }

            }
        }


    }

    private fun handleOrientationStatusBar(show: Boolean) {

        if (show) {
            // From API 30 the window insets controller shows or hides the status bar. Older
            // versions toggle FLAG_FULLSCREEN instead, and the safe call skips the change when
            // there is no controller.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireActivity().window.insetsController?.show(WindowInsets.Type.statusBars())
            } else {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireActivity().window.insetsController?.hide(WindowInsets.Type.statusBars())
            } else {
                @Suppress("DEPRECATION")
                requireActivity().window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
    }
}
