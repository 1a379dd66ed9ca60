/*
 * Shows a channel's YouTube-type other media as a paged list, asking the injected presenter for 25
 * items per request and passing each returned page to the adapter. onCreate reads the channel id
 * and title from the arguments. onCreateView injects dependencies and builds the RecyclerView.
 * onViewCreated subscribes to the presenter and requests page 0. Reaching the list bottom requests
 * the next page only while canLoadMore is true, and setChannelOtherMediaV2 turns it back on after
 * a full page. Taps open the player for logged-in users; otherwise the item waits in videoInfo
 * while the login screen runs, and opens after RESULT_OK.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.other_media

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.enums.ChannelOtherMediaEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.SharedItemType
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.widget.ChannelV2OtherMediaAdapter
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class ChannelV2OtherMediaTabFragment : Fragment(), ChannelOtherMediaV2Contract.View {

    @Inject
    lateinit var presenter: ChannelOtherMediaV2Contract.Presenter

    /**
     * Stays null when the argument is missing, and then onViewCreated skips the first load.
     */
    private var channelID: String? = null
    private lateinit var channelTitle: String
    private var subscribe: Disposable? = null
    /**
     * Filled by setAppState after the request made in onResume; while null, taps treat the user as
     * logged out.
     */
    private var appState: GetAppState.ResponseValue? = null
    /**
     * Collects every page received and is cleared when the view is created again.
     */
    private val otherMediaList = arrayListOf<ChannelOtherMediaV2ResponseData>()
    /**
     * Index of the next page to request: the first request sends 0, and each scroll request sends
     * the current value and then increments it.
     */
    var page = 0
    /**
     * Set false whenever a request goes out, so repeated scroll events can't stack requests; only
     * a full page in setChannelOtherMediaV2 sets it back to true.
     */
    var canLoadMore = true
    lateinit var adapter: ChannelV2OtherMediaAdapter
    /**
     * Item tapped while logged out, kept until the login screen returns.
     */
    private var videoInfo: ChannelOtherMediaV2ResponseData? = null

    /**
     * Registered in a field initializer, so registration happens before the fragment is created,
     * as registerForActivityResult requires.
     */
    private val authenticationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // Opens the pending item only on success; a cancelled login leaves the screen
                // unchanged.
                videoInfo?.let { it1 -> navigateToYouTubePlayerView(it1) }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Missing keys leave the fields untouched.
            it.getString("channel_id")?.let { id -> channelID = id }
            it.getString("channel_title")?.let { title -> channelTitle = title }
        }
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        appState = state
    }

    override fun onResume() {
        super.onResume()

        // Asks for the app state again on each resume; the answer arrives through setAppState.
        presenter.getAppState()
        AnalyticsManager.instance.track(
            ScreenEvent.EVENT_CHANNEL_OTHER_MEDIA_TAB_SCREEN,
            AnalyticsParamUtils.channelDetailsScreenParams(channelID, channelTitle)
        )
    }

    companion object {
        private const val VIDEO_ID = "video_id"
        private const val VIDEO_SOURCE = "video_source"
        private const val VIDEO_TITLE = "video_title"
        private const val VIDEO_TYPE = "video_type"
        const val YOUTUBE_VIDEO_LINK = "youtube_video_url"

        /**
         * Stores id and title under the same keys that onCreate reads.
         */
        @JvmStatic
        fun newInstance(id: String, title: String) =
            ChannelV2OtherMediaTabFragment().apply {
                arguments = Bundle().apply {
                    putString("channel_id", id)
                    putString("channel_title", title)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(
                R.layout.fragment_channel_v2_other_media_tab,
                container,
                false
            )

        (activity?.application as MyApplication).appComponent.inject(this)

        // Runs after injection, so the scroll listener it installs can reach presenter.
        setupRecyclerView(rootView)

        return rootView
    }

    /**
     * Starts the player for one item, then logs a click event and, when the app state is known, a
     * push-opened event.
     */
    private fun navigateToYouTubePlayerView(otherMediaItem: ChannelOtherMediaV2ResponseData) {
        val intent = Intent(requireContext(), NormalVideoPlayerActivity::class.java)
        intent.putExtra(
            VIDEO_SOURCE,
            NavigationAppSectionEnum.Channel.screenName
        )
        intent.putExtra(VIDEO_ID, otherMediaItem.id)
        intent.putExtra(VIDEO_TYPE, MediaTypeV2.youtube.type)
        intent.putExtra(VIDEO_TITLE, otherMediaItem.title)
        startActivity(intent)

        // With a null appState both flags come out false, since null == false and null == 1 are
        // both false.
        val isLockedForFreeUsers = appState?.isLoggedIn == false
        val isPaid: Boolean = appState?.user?.isPaid() == 1

        AnalyticsManager.instance.track(
            Event.EVENT_CHANNEL_OTHER_MEDIA_ITEM_CLICKED, AnalyticsParamUtils.otherMediaItemClicked(
                SharedItemType.Channel.type,
                otherMediaItem.id.toString(),
                isLockedForFreeUsers,
                isPaid,
                ChannelOtherMediaEnum.YOUTUBE.type
            )
        )

        //Push Notification opened event
        if (appState != null) {
            // The second flag is true for a missing user or a logged-out state; the third is true
            // only when a user exists and isPaid() returns 1.
            AnalyticsManager.instance.track(
                Event.EVENT_PUSH_NOTIFICATION_OPENED,
                AnalyticsParamUtils.pushNotificationParams(
                    (intent.getStringExtra("insider_payload") ?: "").replace("\\", ""),
                    appState!!.user == null || !appState!!.isLoggedIn,
                    appState!!.user != null && (appState!!.user?.isPaid()!! == 1)
                )
            )

        }
    }

    private fun setupRecyclerView(rootView: View) {
        rootView.findViewById<RecyclerView>(R.id.other_media_recycler_view).layoutManager =
            LinearLayoutManager(activity)

        adapter =
            ChannelV2OtherMediaAdapter(arrayListOf(), activity as Context)

        // This subscription is disposed in onDestroy, or here when the view is made again.
        subscribe?.dispose()
        // Dispatches on login state at tap time, not at setup time, so a later login changes what
        // a tap does.
        subscribe = adapter.clickEvent.subscribe {
            if (appState?.isLoggedIn == true) {
                navigateToYouTubePlayerView(it)
            } else {
                videoInfo = it
                showAuthView()
            }
        }

        rootView.findViewById<RecyclerView>(R.id.other_media_recycler_view).adapter = adapter

        rootView.findViewById<RecyclerView>(R.id.other_media_recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // canScrollVertically(1) is false once the end is reached; this check runs on
                    // every scroll state change, so canLoadMore is what stops repeat requests.
                    if (!recyclerView.canScrollVertically(1) && canLoadMore) {
                        requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                            View.VISIBLE

                        presenter.getChannelOtherMediaV2(
                            channelID!!,
                            ChannelOtherMediaEnum.YOUTUBE.type,
                            25,
                            page
                        )
                        // For example, after the first load page is 1, so this sends 1 and moves
                        // page to 2.
                        page++
                        canLoadMore = false
                    }
                }
            })

    }


    private fun showAuthView() {
        val intent = Intent(activity, WelcomeV2Activity::class.java)
        authenticationLauncher.launch(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.subscribe(this)

        // Reset because the fragment can outlive its view and keep these fields between views.
        page = 0
        otherMediaList.clear()
        channelID?.let {
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            presenter.getChannelOtherMediaV2(
                it,
                ChannelOtherMediaEnum.YOUTUBE.type,
                25,
                page
            )
            page++
            canLoadMore = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with presenter.subscribe in onViewCreated.
        presenter.unsubscribe()
    }

    override fun setChannelOtherMediaV2(otherMediaResponse: List<ChannelOtherMediaV2ResponseData>) {
        // A 25-item page turns loading back on; 24 or 0 items mark the last page, so later scrolls
        // send no request.
        canLoadMore = otherMediaResponse.size >= 25
        requireView().findViewById<ProgressBar>(R.id.progress).visibility =
            View.GONE
        otherMediaList.addAll(otherMediaResponse)
        // The adapter receives only the new page, not the whole otherMediaList.
        adapter.updateData(otherMediaResponse)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The click subscription lives until the fragment itself is destroyed, not just its view.
        subscribe?.dispose()
    }

}
