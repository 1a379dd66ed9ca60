/*
 * Shows a happening's other media as a paged vertical list and opens a tapped video in the player
 * screen. The happening id and title come in through the arguments from newInstance and are read
 * in onCreate. The view model loads pages into a growing list, which the observer feeds into the
 * adapter. Paging starts with the first request in onViewCreated, and each scroll to the bottom
 * asks for one more. A signed-out user's tap is held in videoId and videoTitle while the sign-in
 * screen runs, and the video is opened only if sign-in returns RESULT_OK.
 */
package com.ralnoza.mea.happening_details_v2.other_media

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.databinding.OtherMediaFragmentBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import javax.inject.Inject

class OtherMediaFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: OtherMediaFragmentBinding
    private lateinit var viewModel: OtherMediaViewModel

    /**
     * Stays empty if the arguments lack the key. It is sent as a string to the view model and
     * turned into a number only for analytics.
     */
    private var happeningId: String = ""
    private var happeningTitle: String = ""

    companion object {
        /**
         * Keys for the extras put on the player intent in navigateToYouTubePlayerView.
         */
        private const val VIDEO_TYPE = "video_type"
        private const val VIDEO_ID = "video_id"
        private const val VIDEO_SOURCE = "video_source"
        private const val VIDEO_TITLE = "video_title"

        @JvmStatic
        fun newInstance(id: String, title: String) =
            OtherMediaFragment().apply {
                // These keys must match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putString("happening_id", id)
                    putString("happening_title", title)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity?.application as MyApplication).appComponent.inject(this)
        binding = OtherMediaFragmentBinding.inflate(inflater, container, false)
        // viewModelFactory is set only by the inject call above, so that call must come first. The
        // view model is scoped to the fragment, so loaded pages survive when the view is rebuilt.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OtherMediaViewModel::class.java)
        // Lets LiveData bound in the layout update with the fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key leaves the empty default in place.
        arguments?.let {
            it.getString("happening_id")?.let { id ->
                happeningId = id
            }
            it.getString("happening_title")?.let { title ->
                happeningTitle = title
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the recycler view
        with(binding.otherMediaRecyclerView) {
            layoutManager = LinearLayoutManager(activity)
            // The click handler gets the tapped video's id and title and first checks whether a
            // user is signed in.
            adapter = OtherMediaAdapter(requireContext()) { videoId: Int, videoTitle: String ->
                if (viewModel.appDataSource.getLocalUser() == null) {
                    // Keeps the tap so the sign-in result callback can open the same video
                    // afterwards.
                    this@OtherMediaFragment.videoId = videoId
                    this@OtherMediaFragment.videoTitle = videoTitle
                    showAuthView()
                } else {
                    navigateToYouTubePlayerView(videoId, videoTitle)
                }
            }
        }

        // Subscribe to changes in the viewModel; a new view's adapter starts empty and so takes
        // every page loaded so far.
        viewModel.mediaItems.observe(viewLifecycleOwner) {
            (binding.otherMediaRecyclerView.adapter as OtherMediaAdapter).let { adapter -> adapter.addItems(it.drop(adapter.itemCount)) }
        }

        // Get other media for specific happening
        viewModel.getOtherMediaForHappening(happeningId)

        binding.otherMediaRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list can't move further down. The view
                // model drops calls made while a page is loading or after the last page, so
                // repeated scroll events don't cause duplicate requests.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.getOtherMediaForHappening(happeningId)
                }
            }
        })

        viewModel.showLoading.observe(viewLifecycleOwner) {
            binding.progress.isVisible = it
        }
    }

    /**
     * Holds a tap made while signed out. A value of 0 or an empty title means no tap is waiting.
     */
    private var videoId: Int = 0
    private var videoTitle: String = ""

    /**
     * This is registered as a field initializer because the result launcher must be registered
     * before the fragment is created.
     */
    private val authenticationLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Runs only after a successful sign-in with a waiting tap. If sign-in is
                // cancelled, nothing opens.
                if (videoTitle.isNotEmpty() && videoId != 0) {
                    navigateToYouTubePlayerView(videoId, videoTitle)
                }
            }
        }

    private fun showAuthView() {
        val intent = Intent(activity, WelcomeV2Activity::class.java)
        authenticationLauncher.launch(intent)
    }

    private fun navigateToYouTubePlayerView(videoId: Int, videoTitle: String) {
        val intent = Intent(requireContext(), NormalVideoPlayerActivity::class.java)
        // The video is marked as opened from the Happening section and as a YouTube media type.
        intent.putExtra(VIDEO_SOURCE, NavigationAppSectionEnum.Happening.screenName)
        intent.putExtra(VIDEO_ID, videoId)
        intent.putExtra(VIDEO_TYPE, MediaTypeV2.youtube.type)
        intent.putExtra(VIDEO_TITLE, videoTitle)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // This is tracked on every resume, so each return to the tab counts. A happening id that
        // isn't numeric is sent as 0.
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_HAPPENING_OTHER_MEDIA_TAB_SCREEN,
            AnalyticsParamUtils.happeningOtherMediaParams(
                happeningId.toIntOrNull() ?: 0,
                happeningTitle
            )
        )
    }
}
