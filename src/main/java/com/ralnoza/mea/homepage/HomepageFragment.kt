/*
 * Drives the home screen: a RecyclerView whose sections, banners, discovery snaps, upcoming events
 * and ad rows arrive one by one through HomepageContract.View callbacks from the injected
 * presenter and are handed to HomepageAdapter. Loading starts from loadData, which runs on
 * pull-to-refresh, from onResume or after an activity result. onHomeDataLoaded then asks the
 * presenter for pending deep-link data, which setPendingNavigationData turns into screen launches.
 * IMA video ads and Ad Manager banners are kept in position-keyed maps so the scroll listener and
 * the lifecycle methods can play, pause, resume and destroy them. Clicks are dispatched by view id
 * and by tags read from the clicked view, and login-gated actions go through WelcomeV2Activity and
 * continue in onActivityResult.
 */
package com.ralnoza.mea.homepage

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.activation_screen.ActivationActivity
import com.ralnoza.mea.ads.models.AdsInfoResponse
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.audio_rooms.AudioRoomsActivity
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.ad.ADItemResponseData
import com.ralnoza.mea.data.model.adManager.AdManagerConfigResponseData
import com.ralnoza.mea.data.model.dcb.DCBItemResponseData
import com.ralnoza.mea.data.model.homepage.HomepageSection
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.data.model.homepage.SectionResponseData
import com.ralnoza.mea.data.model.web_banner.WebBannerItemResponseData
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.ralnoza.mea.dcb.DCBFragment
import com.ralnoza.mea.deeplinks.DeepLinkNavigationType
import com.ralnoza.mea.discovery.SnapClickListener
import com.ralnoza.mea.discovery.SnapDialogFragment
import com.ralnoza.mea.discovery.SnapReadListener
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.HomePageAppSection
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.imaAds.ImaAdsConfigResponseData
import com.ralnoza.mea.live_rooms.presentation.ui.LiveRoomsActivity
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.notifications_center.NotificationsCenterActivity
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersDialog
import com.ralnoza.mea.sectiondetails.SectionDetailsActivity
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.submithappening.SubmitHappeningActivity
import com.ralnoza.mea.upcomingevents.UpcomingEventsActivity
import com.ralnoza.mea.upcomingevents.models.HomePageLiveNowSection
import com.ralnoza.mea.upcomingevents.models.UpcomingEventsData
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.NetworkUtils
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.utils.ZenDeskUtils
import com.ralnoza.mea.web_Shop.WebShopActivity
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.widget.homepage.HomepageAdapter
import com.ralnoza.mea.widget.homepage.OptionsClickListener
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fi.solnotec.orion360.sdk.pro.OrionContext
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * The presenter and dataSource are lateinit fields filled by inject(). appState is filled only by
 * setAppState, so it must have run before any click or deep-link path reads it, because reading an
 * uninitialised lateinit property throws.
 */
class HomepageFragment : BasePlayerFragment(), HomepageContract.View, View.OnClickListener, OptionsClickListener, SnapClickListener,
    HomepageAdapter.WebBannerCallback, HomepageAdapter.UpComingEventsCallback {

    /**
     * The subjects here are shared by all instances and live as long as the process. Being
     * PublishSubjects, they deliver only values sent after an observer subscribed, so an emission
     * made while no fragment view is subscribed is lost.
     */
    companion object {
        const val TAG = "HomepageFragment"
        /**
         * Public request code. A successful result with this code makes onActivityResult re-check
         * paid status after 2000 ms.
         */
        const val RC_SUBSCRIBE = 1421
        /**
         * Puts snapId into the arguments. initViews reads it back with an empty-string default,
         * and onDiscoveryItemLoaded uses it to open that snap once the discovery section arrives.
         */
        fun newInstance(snapId: String): HomepageFragment {
            val fragment = HomepageFragment();
            val bundle = Bundle();
            bundle.putString("EXTRA_SNAP_ID", snapId);
            fragment.arguments = bundle
            return fragment;
        }
        /**
         * Carries badge visibility into NotificationBadgeVisibilityListener, which applies it on
         * the main thread.
         */
        val notificationCenterBadgeVisibilityListener: Subject<Boolean> = PublishSubject.create()
        /**
         * Carries subscription and playback messages. "success" or "dcb_success" hide the
         * subscribe UI, and JSON text with a videoId or snapId key marks that item seen.
         * DCBFragment instances opened here are handed this subject.
         */
        val listener: Subject<String> = PublishSubject.create()
        /**
         * A value emitted here is stored in reloadContent by RefreshDiscoveryObserver and consumed
         * on the next onResume.
         */
        val refreshListener: Subject<Boolean> = PublishSubject.create()
    }

    /**
     * Set from refreshListener. onResume resets it to false and calls loadData when it was true.
     */
    var reloadContent: Boolean = false
    lateinit var adapter: HomepageAdapter
    @Inject
    lateinit var presenter: HomepagePresenter
    @Inject
    lateinit var dataSource: AppDataSource
    private lateinit var ivSubmitHappening: ImageView
    private lateinit var floatingSubscriptionButton: ImageView
    private lateinit var upcomingEventsBtn: ImageView
    private lateinit var ivSupportChat: ImageView
    /**
     * Together with reportReasonId, kept while the user logs in so that a successful
     * RC_REPORT_VIDEO result can still send the pending report.
     */
    private  var reportContentId: String?=null
    private  var reportReasonId: String?=null
    private lateinit var recyclerView: RecyclerView
    private lateinit var pbLoading: ProgressBar
    private lateinit var appState: GetAppState.ResponseValue
    /**
     * Runs posted and delayed UI work. onDestroyView removes all its pending callbacks so none of
     * them touches a destroyed view.
     */
    private lateinit var hanlder: Handler
    /**
     * URL of the last clicked DCB section, reused when the DCB dialog is reopened after an RC_DCB
     * result.
     */
    private  var dcbUrl: String? = null
    private  var snapId: String? = null
    /**
     * Holds the subscriptions of the inner observers, which each add themselves in onSubscribe.
     * Clearing it in onDestroyView stops companion-subject events from reaching a dead view.
     */
    private val viewDisposables = CompositeDisposable()

    //IMA Params
    private var adItems = HashMap<Int, Any>()
    /**
     * Same object as recyclerView.layoutManager, cast once in initViews. The scroll listener and
     * the ad code use it to find visible positions.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Maps adapter position to IMA AdsManager and is filled when an ad reaches LOADED.
     * Pull-to-refresh and reloadHomePage destroy and clear every entry before new data loads.
     */
    private val imaAdsManagerList = HashMap<Int, AdsManager>()
    /**
     * Position of the IMA ad that should play as soon as it loads; -999 means none. Any other ad
     * that reaches LOADED is started and then paused at once.
     */
    private var initialAdItem = -999
    private var imaAdPosition = -999

    /**
     * Request codes for activities started from this fragment. onActivityResult branches on them
     * and runs the follow-up work for each code only when the result is RESULT_OK.
     */
    private val RC_REPORT_VIDEO: Int = 1423
    private val RC_DCB: Int = 1422
    private val RC_FROM_PENDING_ACTION: Int = 1422
    private val PROFILE_INTENT_CODE = 101
    private val LIVEROOMS_INTENT_CODE = 102
    private val LOGIN_REQUEST_CODE = 6
    private val NOTIFICATIONS_CENTER_CODE = 8
    private val CHALLENGES_LIST_CODE = 9
    /**
     * Live room id remembered while the user logs in. The LIVEROOMS_INTENT_CODE result opens that
     * room and then resets this to 0.
     */
    var intentId = 0

    /**
     * Together with isHomePageDataLoaded, lets onResume tell the first resume from a later one
     * where home data never arrived. Both flags flip in onHomeDataLoaded.
     */
    private var isFirstLaunch = true
    private var isHomePageDataLoaded = false
    /**
     * Maps section type to section id from the last home data and is rebuilt on each
     * onHomeDataLoaded.
     */
    private var homePageSections = java.util.HashMap<String, String>()

    override fun inject() {
        (activity?.application as MyApplication).appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed here rather than in initViews. Its Disposable joins viewDisposables, so
        // onDestroyView ends it with the others.
        refreshListener.subscribe(RefreshDiscoveryObserver())
    }

    override fun initViews(view: View) {
        // A missing argument yields an empty string, which onDiscoveryItemLoaded treats the same
        // as having no snap to open.
        snapId = arguments?.getString("EXTRA_SNAP_ID", "");
        pbLoading = view.findViewById(R.id.pbLoading)
        recyclerView = view.findViewById(R.id.recycler_view)
        ivSubmitHappening = view.findViewById(R.id.submit_happening)
        ivSubmitHappening.setOnClickListener(this)
        floatingSubscriptionButton = view.findViewById(R.id.floating_subscription_button)
        floatingSubscriptionButton.setOnClickListener(this)
        ivSupportChat = view.findViewById(R.id.ivSupportChat)
        ivSupportChat.setOnClickListener(this)
        upcomingEventsBtn = view.findViewById(R.id.upcoming_events)
        upcomingEventsBtn.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.sub_lbl)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.notification_icon).setOnClickListener(this)
        // A missing preference gives 0, which matches neither branch below, so the layout's own
        // drawable stays. The values 1 and 2 select the two alternative images.
        val homeSubscriptionFloatingButtonOption: Long? = requireContext().getSharedPreferences("com.ralnoza.mea_preferences", Context.MODE_PRIVATE)
            ?.getLong("homeSubscriptionFloatingButtonOption", 0)
        try {
            if (homeSubscriptionFloatingButtonOption != null && homeSubscriptionFloatingButtonOption == 1L) {
                floatingSubscriptionButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.btn_floating_go_vip_1
                    )
                )
            } else if (homeSubscriptionFloatingButtonOption != null && homeSubscriptionFloatingButtonOption == 2L) {
                floatingSubscriptionButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.btn_floating_go_vip_2
                    )
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        hanlder = Handler()
        // Starts with an empty list. The recycler's layout manager must already be set by the
        // layout, because it is read with !! here and cast to LinearLayoutManager below.
        adapter =
            HomepageAdapter(ArrayList(), activity!!, this, recyclerView.layoutManager!!, presenter,this,this, viewLifecycleOwner)
        // Must run before the adapter is attached, because RecyclerView refuses to change
        // stable-id mode once the adapter has observers. The upcoming-events callbacks also look
        // holders up by item id.
        adapter.setHasStableIds(true)
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.adapter = adapter
        // Pull-to-refresh destroys every IMA AdsManager and empties the map before reloading. Ads
        // for the new data therefore start from fresh managers.
        if(view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!=null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
                imaAdsManagerList.forEach { (key, value) ->
                    println("$key = $value")
                    value.destroy()
                }
                imaAdsManagerList.clear()
                loadData()
            }
            // Posted so the spinner is turned on after the view is attached. onHomeDataLoaded or
            // onSectionLoaded turns it off.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.post {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                    ?.isRefreshing = true
            }
        }
        // Each observer adds its Disposable to viewDisposables in onSubscribe.
        listener.subscribe(SubscriptionSuccessObserver())
        notificationCenterBadgeVisibilityListener.subscribe(NotificationBadgeVisibilityListener())
        // Binds the presenter to this view before checkUpdate. onPause unsubscribes it, and
        // onResume subscribes it again.
        presenter.subscribe(this, lifecycleScope)
        presenter.checkUpdate()

        // Plays the ad row that becomes fully visible at the leading edge of the scroll and pauses
        // one that is leaving at the trailing edge. A position of -1 means there is no such item,
        // and it is skipped.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down: if the last fully visible row is an ad list, it plays and the
                // handler returns; only otherwise is the first visible row checked for pausing.
                // Example: with rows 3 to 7 on screen and row 7 a fully shown ad list, holder 7
                // plays and row 3 is never checked.
                if(dy >0){
                    if (layoutManager.findLastCompletelyVisibleItemPosition()>-1) {
                        if (adapter.getItemViewType(layoutManager.findLastCompletelyVisibleItemPosition())== SectionUtils.SectionTypes.ADS_LIST.value) {
                            val holder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(layoutManager.findLastCompletelyVisibleItemPosition())
                            if (holder is HomepageAdapter.AdsListViewHolder) {
                                holder.playAd(
                                    layoutManager.findLastCompletelyVisibleItemPosition()
                                )
                            }
                            return
                        }
                    }
                    if (layoutManager.findFirstVisibleItemPosition()>-1) {
                        if (adapter.getItemViewType(layoutManager.findFirstVisibleItemPosition())== SectionUtils.SectionTypes.ADS_LIST.value) {
                            val holder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
                            if (holder is HomepageAdapter.AdsListViewHolder) {
                                holder.pauseAd(layoutManager.findFirstVisibleItemPosition())
                            }
                        }
                    }
                }else {
                    // Scrolling up, or a dy of 0, mirrors the case above. The first fully visible
                    // ad row plays; otherwise the last visible ad row is paused.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition()>-1) {
                        if (adapter.getItemViewType(layoutManager.findFirstCompletelyVisibleItemPosition())== SectionUtils.SectionTypes.ADS_LIST.value) {
                            val holder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
                            if (holder is HomepageAdapter.AdsListViewHolder) {
                                holder.playAd(layoutManager.findFirstCompletelyVisibleItemPosition())
                            }
                            return
                        }
                    }
                    if (layoutManager.findLastVisibleItemPosition()>-1) {
                        if (adapter.getItemViewType(layoutManager.findLastVisibleItemPosition())== SectionUtils.SectionTypes.ADS_LIST.value) {
                            val holder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(layoutManager.findLastVisibleItemPosition())
                            if (holder is HomepageAdapter.AdsListViewHolder) {
                                holder.pauseAd(layoutManager.findLastVisibleItemPosition())
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Tears down the inherited mOrionContext in pause, stop, destroy order. It then creates a new
     * context bound to the activity, runs it through create, start and resume, and returns it.
     */
    fun updateOrionContext(): OrionContext? {
        if(mOrionContext!=null){
            mOrionContext!!.onPause()
            mOrionContext!!.onStop()
            mOrionContext!!.onDestroy()
        }
        mOrionContext = OrionContext()
        mOrionContext!!.onCreate(activity)
        mOrionContext!!.onStart()
        mOrionContext!!.onResume()
        return mOrionContext
    }

    /**
     * Pauses IMA playback on stop. The AdsManagers stay in the map so onResume can resume them.
     */
    override fun onStop() {
        for ((key, value) in imaAdsManagerList.entries) {
            println("$key = $value")
            value.pause()
        }
        super.onStop()
    }
    /**
     * Single entry point for a reload. It shows the refresh spinner, then asks the presenter for
     * home data and notification status; the results arrive through the view callbacks below.
     */
    private fun loadData() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
        presenter.getHomepageData()
        presenter.fetchNotificationStatus()
    }

    /**
     * Sets initialAdItem only when no IMA ad is in the adapter yet and this ad's row is laid out;
     * that ad then plays on load. Example: position 3 with an empty IMA list and row 3 on screen
     * sets initialAdItem to 3. With row 3 off screen, initialAdItem is left as it was, so the ad
     * is paused after it loads.
     */
    override fun onImaAdsConfigLoaded(item: ImaAdsConfigResponseData?) {
        if (item != null) {
            if (adapter.getImaAdSize() == 0){
                if (layoutManager.findViewByPosition(item.position) != null) {
                    initialAdItem = item.position
                }
            }
            // Mutes the adapter's playback before the ad container is built. createView then
            // builds the container and starts the ad request.
            adapter.mute()
            createView(item.position,item.adTagUrl)
        }
    }

    /**
     * A null response is ignored. Otherwise the adapter inserts the ad list at the position
     * carried by the response itself.
     */
    override fun onHomeAdsListLoaded(item: AdsInfoResponse?) {
        if (item != null) {
            adapter.addAdsListItems(item, item.position)
        }
    }

    /**
     * Returns true only when the whole view is on screen. getGlobalVisibleRect gives the clipped
     * visible area, which must match the view's full height and width.
     */
    private fun isVisibleAd(view: View): Boolean {
        val rect = Rect()
        return if (view.getGlobalVisibleRect(rect)) {
            rect.height() == view.height && rect.width() == view.width
        } else false
    }

    /**
     * Data goes to the adapter first, then the spinner stops, so pending deep-link navigation is
     * only requested once home data has arrived. Bound upcoming-events holders are reset because
     * the adapter has just received new sections.
     */
    override fun onHomeDataLoaded(items: List<HomepageSection>?) {
        isFirstLaunch = false
        isHomePageDataLoaded = true
        adapter.setData(items,mOrionContext,this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        presenter.getPendingNavigationData()
        resetUpcomingEventsItemsValues()
        if (items != null) {
            setUpHomePageSections(items)
        }
    }

    /**
     * Duplicate types keep the last section's id. Every section without a type writes to the
     * empty-string key, so only the last untyped section remains.
     */
    private fun setUpHomePageSections(items: List<HomepageSection>) {
        homePageSections.clear()
        for (item in items) {
            item.type?.let { type ->
                homePageSections[type] = "${item.sectionId}"
            } ?: run {
                homePageSections["${""}"] = "${item.sectionId}"
            }
        }
        println("Items>> $homePageSections")
    }

    /**
     * Visits only holders currently attached as children. Recycled or off-screen upcoming-events
     * holders are not reset here.
     */
    private fun resetUpcomingEventsItemsValues() {
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (holder is HomepageAdapter.UpcomingEventsViewHolder)
                holder.resetValues()
        }
    }

    /**
     * A null section passes a null key and null items to the adapter; the spinner stops either
     * way.
     */
    override fun onSectionLoaded(section: SectionResponseData?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        adapter.addSection(section?.sectionKey, section?.items)
    }

    override fun onWebBannerLoaded(item: WebBannerItemResponseData?) {
        adapter.addWebBanner(item?.type, item)
    }

    override fun onDCBItemLoaded(item: DCBItemResponseData?) {
        adapter.addDCBItem(item?.type, item)
    }

    /**
     * Null configs are dropped. Otherwise a banner view is built for the position given in the
     * config.
     */
    override fun onAdManagerConfigLoaded(item: AdManagerConfigResponseData?) {
        if (item != null) {
            addBannerAds(item,item.position)
        }
    }

    /**
     * Only a non-null response with non-null data reaches the adapter, as a mutable copy keyed by
     * the section type.
     */
    override fun onLiveNowSectionInfoLoaded(item: HomePageLiveNowSection?) {
        item?.let {
            it.data?.let {
                adapter.addLiveNowSection(item.section_type, it.toMutableList())
            }
        }
    }



    /**
     * After the adapter gets the discovery section, a pending snapId from the arguments opens the
     * matching snap. Example: snapId "s1" with items s0 and s1 opens s1, scrolls toward position 4
     * and clears snapId. With no match, snapId is kept for the next load.
     */
    override fun onDiscoveryItemLoaded(responseData: SectionResponseData?) {
        adapter.addDiscoveryItem(responseData?.sectionKey, responseData)
        if(!snapId.isNullOrEmpty() && responseData != null){
            responseData.items?.let {  snapItems ->
                for (snapItem in snapItems){
                    if(snapId == snapItem.id) {
                        this@HomepageFragment.onSnapClicked(
                            snapItem.id,
                            snapItem.title!!,
                            context?.getString(
                                R.string.lbl_location,
                                snapItem.city,
                                snapItem.country
                            ) ?: "",
                            (snapItem.snapUrls ?: ArrayList<String>()) as ArrayList<String>
                        )
                        recyclerView.smoothScrollToPosition(4)
                    }
                }
                // Cleared only when some item matched, so later discovery loads do not reopen the
                // same snap.
                if (snapItems.any { it.id == snapId }) snapId = null
            }

        }
    }

    /**
     * An adapterPosition above -1 marks a paging result for an existing row, which goes to that
     * row's holder. A value of -1 means a new section to insert.
     */
    override fun onUpcomingEventSectionLoaded(
        upcomingEventsData: List<UpcomingEventsData>,
        homePageAppSection: SectionUtils.SectionTypes,
        adapterPosition: Int
    ) {
        if (adapterPosition > -1) {
            // The holder is looked up by an item id equal to the position, which relies on the
            // adapter's stable ids. If no such holder is bound, or it is of another type, the page
            // is not applied.
            val holder = recyclerView.findViewHolderForItemId(adapterPosition.toLong())
            if (holder is HomepageAdapter.UpcomingEventsViewHolder)
                holder.onDataLoaded(upcomingEventsData)
        } else
            adapter.addUpcomingSection(homePageAppSection.shortName, upcomingEventsData)
    }

    /**
     * A negative adapterPosition drops the result. When no holder is bound for the id, the adapter
     * stores the event under the event's own position instead.
     */
    override fun onFetchEventInfoLoaded(
        upcomingEventsData: UpcomingEventsData,
        adapterPosition: Int,
    ) {
        if (adapterPosition > -1) {
            val holder = recyclerView.findViewHolderForItemId(adapterPosition.toLong())
            if (holder != null) {
                if (holder is HomepageAdapter.UpcomingEventsViewHolder)
                    holder.onFetchItemLoaded(upcomingEventsData)
            } else
                adapter.onFetchItemLoaded(upcomingEventsData, upcomingEventsData.event.position)
        }
    }

    /**
     * Maps a pending deep-link type to a navigation action; unknown types do nothing. Branches
     * that need an account check appState; otherwise they start WelcomeV2Activity with a request
     * code that onActivityResult uses to continue.
     */
    override fun setPendingNavigationData(type: String, id: String, token: String, subId: String) {
        if (type == DeepLinkNavigationType.Activation.type) {
            if (appState.isLoggedIn && isAdded) {
                startActivity(Intent(activity, ActivationActivity::class.java))
            } else {
                startActivityForResult(Intent(activity, WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE)
            }
        } else if (type == DeepLinkNavigationType.Subscription.type) {
            // The flag is false on every path that reaches the check below. If the user exists
            // with isPaid() 0, or nobody is logged in, the top subscribe label is clicked in code
            // and onClick handles it. Any other logged-in state returns without action.
            var showSubscriptionDialog: Boolean
            if (appState.user != null && appState.user?.isPaid() == 0) {
                showSubscriptionDialog = false
            } else {
                if (appState.isLoggedIn) {
                    return
                }
                showSubscriptionDialog = false
            }
            if (!showSubscriptionDialog) {
                view?.findViewById<ImageView>(R.id.sub_lbl)?.performClick()
            }
        } else if (type == DeepLinkNavigationType.Happening.type) {
            // An empty id launches nothing for happening, channel and product links.
            if (id.isNotEmpty()) {
                startActivityForResult(
                    Intent(activity, HappeningDetailsV2Activity::class.java)
                        .putExtra("happening_id", id)
                        .putExtra("source", "home"),
                    RC_FROM_PENDING_ACTION
                )
            }
        } else if (type == DeepLinkNavigationType.VoiceRoom.type) {
            // Voice-room links launch even with an empty id and pass the chat room type as an
            // extra.
            startActivityForResult(
                Intent(activity, VoiceRoomActivity::class.java).putExtra(
                    "channel_id",
                    id
                )
                    .putExtra("voice_room_type", "voice_room_chat"), RC_FROM_PENDING_ACTION
            )
        } else if (type == DeepLinkNavigationType.Channel.type) {
            if (id.isNotEmpty()) {
                startActivityForResult(
                    Intent(activity, ChannelsDetailsActivityV2::class.java)
                        .putExtra("channel_id", id)
                        .putExtra("channel_filter", ""),
                    RC_FROM_PENDING_ACTION)
            }
        } else if (type == DeepLinkNavigationType.ChannelOtherMedia.type) {
            if (id.isNotEmpty()) {
                startActivityForResult(
                    Intent(activity, ChannelsDetailsActivityV2::class.java)
                        .putExtra("channel_id", id)
                        .putExtra("channel_navigation_type", NavigationAppSectionEnum.ChannelOtherMedia.screenName)
                        .putExtra("channel_filter", ""),
                    RC_FROM_PENDING_ACTION)
            }
        } else if (type == DeepLinkNavigationType.Product.type) {
            // Product links open the web shop on that product and are tracked as a shop screen
            // reached from a deep link.
            if (id.isNotEmpty()) {
                startActivityForResult(
                    Intent(activity, WebShopActivity::class.java)
                        .putExtra("product_id", id),
                    RC_FROM_PENDING_ACTION)
                AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SHOP_SCREEN, AnalyticsParamUtils.webShopParams("deepLink"))
            }
        } else if (type == DeepLinkNavigationType.Shop.type) {
            if (id.isNotEmpty()) {
                startActivityForResult(
                    Intent(activity, WebShopActivity::class.java)
                        .putExtra("shop_id", id),
                    RC_FROM_PENDING_ACTION)
                AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SHOP_SCREEN, AnalyticsParamUtils.webShopParams("deepLink"))
            } else {
                // A shop link without an id still opens the shop, with a shop_id extra of integer
                // 0.
                startActivityForResult(
                    Intent(activity, WebShopActivity::class.java)
                        .putExtra("shop_id", 0),
                    RC_FROM_PENDING_ACTION)
                AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SHOP_SCREEN, AnalyticsParamUtils.webShopParams("deepLink"))
            }
        } else if (type == DeepLinkNavigationType.Login.type) {
            startActivityForResult(Intent(activity, WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE)
        } else if (type == DeepLinkNavigationType.Profile.type) {
            // Signed-in users switch to tab index 4 of MyTabsActivity. Others are sent to log in,
            // and a successful PROFILE_INTENT_CODE result switches there.
            if (appState.isLoggedIn && isAdded) {
                (activity as? MyTabsActivity)?.changeSelectedScreen(4)
            } else {
                startActivityForResult(Intent(activity, WelcomeV2Activity::class.java), PROFILE_INTENT_CODE)
            }
        } else if (type == DeepLinkNavigationType.NotificationCenter.type) {
            // Opening the notification center also hides the badge view on this screen. Signed-out
            // users log in first, and the NOTIFICATIONS_CENTER_CODE result then opens it.
            if (appState.isLoggedIn && appState.user != null) {
                startActivity(Intent(context, NotificationsCenterActivity::class.java))
                val view = requireView().findViewById<View>(R.id.notification_icon_badge)
                if (view != null) {
                    view.visibility = View.GONE
                }
            } else {
                startActivityForResult(Intent(context, WelcomeV2Activity::class.java), NOTIFICATIONS_CENTER_CODE)
            }
        } else if (type == DeepLinkNavigationType.UpcomingEvents.type) {
            val upcomingEventsIntent = Intent(context, UpcomingEventsActivity::class.java)
            upcomingEventsIntent.putExtra("app_section", "pushNotification")
            startActivity(upcomingEventsIntent)
        } else if (type == DeepLinkNavigationType.ChallengesList.type) {
            if (appState.isLoggedIn && appState.user != null) {
                (activity as? MyTabsActivity)?.changeSelectedScreen(4)
            } else {
                startActivityForResult(Intent(context, WelcomeV2Activity::class.java), CHALLENGES_LIST_CODE)
            }
        } else if (type == DeepLinkNavigationType.Discover.type) {
            (activity as? MyTabsActivity)?.changeSelectedScreen(2)
        } else if (type == DeepLinkNavigationType.Home.type) {
            (activity as? MyTabsActivity)?.changeSelectedScreen(0)
        } else if (type == DeepLinkNavigationType.CelebrityVoiceChat.type) {
            startActivityForResult(
                Intent(activity, VoiceRoomActivity::class.java)
                    .putExtra("channel_id", id)
                    .putExtra("voice_room_type", "voice_room_celebrity_chat"), RC_FROM_PENDING_ACTION
            )
        } else if (type == DeepLinkNavigationType.AudioRoom.type) {
            // A non-numeric audio room id finishes the hosting activity instead of navigating.
            val roomId = id.toIntOrNull()
            if (roomId != null) {
                startActivity(
                    Intent(requireContext(), AudioRoomsActivity::class.java)
                        .putExtra("audio_room_id", roomId)
                )
            } else {
                requireActivity().finish()
            }
        }
        else if (type == DeepLinkNavigationType.LiveRoom.type) {
            // Signed-in users with a numeric id open the live room; a non-numeric id finishes the
            // activity. For signed-out users the id is saved in intentId (0 when not numeric), and
            // the room opens after a successful login result.
            if (appState.isLoggedIn && isAdded) {
                val roomId = id.toIntOrNull()
                if (roomId != null) {
                    intentId=roomId
                    startActivity(
                        Intent(requireContext(), LiveRoomsActivity::class.java)
                            .putExtra("live_room_id", roomId)
                    )
                } else {
                    requireActivity().finish()
                }
            } else {
                intentId = id.toIntOrNull() ?: 0
                startActivityForResult(Intent(activity, WelcomeV2Activity::class.java), LIVEROOMS_INTENT_CODE)
            }
        }else if (type == DeepLinkNavigationType.RaffleDrawWinners.type) {
            // Shown with the child fragment manager, so the dialog is tied to this fragment.
            RaffleDrawWinnersDialog().show(childFragmentManager, "RaffleDrawWinnersDialog")
        }else if (type == DeepLinkNavigationType.AppStore.type) {
            openPlayStore()
        }
    }

    override fun showLoading() {
        pbLoading.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        pbLoading.visibility = View.GONE
    }

    /**
     * Resumes banners first. Then each IMA manager whose row is laid out is resumed, and each such
     * key overwrites initialAdItem, so the last match in map order becomes the ad that plays on
     * load. After that the presenter is re-subscribed and the app state requested.
     */
    override fun onResume() {
        adItems.forEach { (_, value) ->
            if (value is AdManagerAdView) {
                value.resume()
            }
        }
        imaAdsManagerList.forEach { (key, value) ->
            adapter.mute()
            println("$key = $value")
            if (layoutManager.findViewByPosition(key) != null) {
                initialAdItem = key
                value.resume()
            }
        }
        super.onResume()
        presenter.subscribe(this, lifecycleScope)
        presenter.getAppState()
        adapter.addFetchListener()
        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_HOME_SCREEN)
        // Picks a reload in order: reloadContent first, then a page whose data never arrived after
        // the first launch, then an empty adapter. Example: on the very first resume isFirstLaunch
        // is true, so the second test fails, but the adapter is still empty and reloadHomePage
        // runs. Once data has loaded and the adapter is filled, a resume loads nothing.
        if(reloadContent){
            reloadContent = false
            loadData()
        }else if(!isHomePageDataLoaded && !isFirstLaunch) {
            reloadHomePage()
        } else if(adapter.getItemCount()==0) {
            reloadHomePage()
        }
    }

    /**
     * Same teardown as pull-to-refresh: destroys and forgets every IMA manager before calling
     * loadData.
     */
    private fun reloadHomePage() {
        imaAdsManagerList.forEach { (key, value) ->
            println("$key = $value")
            value.destroy()
        }
        imaAdsManagerList.clear()
        loadData()
    }

    /**
     * Pauses Ad Manager banners and IMA ads. It then unsubscribes the presenter so its callbacks
     * stop while paused, and detaches the adapter's fetch listener that onResume added.
     */
    override fun onPause() {
        adItems.forEach { (_, value) ->
            if (value is AdManagerAdView) {
                value.pause()
            }
        }
        imaAdsManagerList.forEach { (key, value) ->
            println("$key = $value")
            value.pause()
        }
        super.onPause()
        presenter.unsubscribe()
        adapter.removeFetchListener()
    }

    /**
     * Removes pending handler work and the companion-subject subscriptions before destroying the
     * IMA managers. It then unmutes the adapter, undoing the mute applied when IMA ads load or
     * resume.
     */
    override fun onDestroyView() {
        hanlder.removeCallbacksAndMessages(null)
        viewDisposables.clear()
        imaAdsManagerList.forEach { (key, value) ->
            println("$key = $value")
            value.destroy()
        }
        adapter.unmute()
        super.onDestroyView()
    }

    /**
     * Posted through the handler, so the product check and the isAdded test run later on the main
     * thread. A null or empty list shows nothing, and the dialog's result stream feeds
     * SubscriptionSuccessObserver.
     */
    override fun showSubscriptionDialog(products: List<SubscriptionProduct>?) {
        hanlder.post {
            if (products != null && products.size > 0 && isAdded) {
                DialogUtils.showSubscriptionDialog(
                    this,
                    false,
                    "",
                    NavigationAppSectionEnum.Home.screenName,
                    "0",
                    "",
                    ""
                ).subscribe(SubscriptionSuccessObserver())
            }
        }
    }

    /**
     * Runs in two stages: a when on fixed toolbar ids, then section handling driven by view tags.
     * Both stages run for every click, so toolbar views also pass the tag stage, where a view
     * without section tags leaves sectionType at 0.
     */
    override fun onClick(v: View?) {
        Log.d("click", "clicked")
        when (v?.id) {
            R.id.submit_happening -> {
                startActivity(Intent(context, SubmitHappeningActivity::class.java))
            }
            R.id.notification_icon -> {
                // The badge is hidden before the login check, so it disappears even when the user
                // is sent to log in.
                val view = requireView().findViewById<View>(R.id.notification_icon_badge)
                if (view != null) {
                    view.visibility = View.GONE
                }
                if (appState.isLoggedIn && appState.user != null) {
                    // Launched through profileFragmentResultLauncher so that the notification
                    // center's result code can switch tabs.
                    val intentSettings = Intent(context, NotificationsCenterActivity::class.java)
                    profileFragmentResultLauncher.launch(intentSettings)

                    val notificationBadge = requireView().findViewById<View>(R.id.notification_icon_badge)
                    if (notificationBadge != null) {
                        notificationBadge.visibility = View.GONE
                    }
                } else {
                    startActivity(Intent(context, WelcomeV2Activity::class.java))
                }

            }
            R.id.upcoming_events -> {
                val intent = Intent(context, UpcomingEventsActivity::class.java)
                intent.putExtra("app_section", NavigationAppSectionEnum.Home.screenName)
                startActivity(intent)
            }
            // Opens support chat with the user's name and email. A signed-out user gets an empty
            // name and an address built from the device id.
            R.id.ivSupportChat -> {
                val context = requireContext()
                val displayName: String = if (appState.user === null || appState.user?.fullName == null) "" else appState.user?.fullName!!
                val email: String = if (appState.user === null || appState.user?.email == null) dataSource.getDeviceId() + "@mail.example" else appState.user?.email!!
                ZenDeskUtils.createZendeskInstance(context, displayName, email)

                AnalyticsManager.getInstance().track(
                    Event.EVENT_HELP_SUPPORT_CLICKED,
                    AnalyticsParamUtils.helpSupportParams(
                        "home",
                        !appState.isLoggedIn,
                        appState.user?.isPaid() == 1
                    )
                )
            }
        }

        // Defaults used when the clicked view carries no section tags.
        var sectionType: Int = 0
        var sectionId: String? = ""
        var href: String? = ""
        var title: String? = ""
        // Reading the section tags must not stop the click handling below
        try {
            val sectionTitle: String? = v?.findViewById<TextView>(R.id.title_txt)?.getTag(R.id.title_type) as String?
            if (sectionTitle != null) {
                sectionType = SectionUtils.getSectionType(sectionTitle)
                sectionId = v?.findViewById<TextView>(R.id.title_txt)?.getTag(R.id.section_id) as String?
            } else if (v?.getTag(R.id.title_type) as String? != null) {
                sectionType = (v?.getTag(R.id.title_type) as String).toInt()
                sectionId = v?.getTag(R.id.section_id) as String
            } else {
                sectionType = 0
                sectionId = ""
            }
            href = v?.findViewById<TextView>(R.id.title_txt)?.getTag(R.id.title_url) as String?
            title = v?.findViewById<TextView>(R.id.title_txt)?.getTag(R.id.title_txt) as String?
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            title = ""
        }

        // SUBSCRIBE sections and the two subscribe buttons share one path; only the analytics
        // source differs by view id.
        if (sectionType == SectionUtils.SectionTypes.SUBSCRIBE.value ||
            v?.id == R.id.sub_lbl ||
            v?.id == R.id.floating_subscription_button
        ) {
            val source =
                when (v?.id) {
                    R.id.sub_lbl -> "homeTopSubscribeButton"
                    R.id.floating_subscription_button -> "homeFloatingSubscriptionButton"
                    else -> NavigationAppSectionEnum.Home.screenName
                }
            AnalyticsManager.getInstance()
                .track(Event.EVENT_SUBSCRIBED_NOW_CLICKED, JSONObject())
            // Signed-out users log in first. The LOGIN_REQUEST_CODE result then leads to a reload,
            // not to the dialog.
            if (appState.isLoggedIn && isAdded) {
                DialogUtils.showSubscriptionDialog(
                    this,
                    false,
                    "",
                    source,
                    "0",
                    "",
                    ""
                ).subscribe(SubscriptionSuccessObserver())
            } else {
                startActivityForResult(
                    Intent(activity, WelcomeV2Activity::class.java),
                    LOGIN_REQUEST_CODE
                )
            }
        } else if (sectionType == SectionUtils.SectionTypes.DCB.value) {
            // Stored in the field so an RC_DCB result can reopen the DCB dialog with the same URL.
            dcbUrl = v?.getTag(R.id.title_url) as String?
            if (appState.isLoggedIn) {
                // The user's email, or an empty string, is passed as userMSIISDN together with the
                // network's MNC and MCC.
                val userMSIISDN: String = appState.user?.email ?: ""
                val MNC = NetworkUtils.getMNC(activity)
                val MCC = NetworkUtils.getMCC(activity)
                val dcbFragment =
                    DCBFragment.newInstance(
                        dcbUrl,
                        userMSIISDN,
                        MNC,
                        MCC,
                        appState.currentLanguage,
                        "",
                        "",
                        { }
                    )
                // Handing it the companion listener lets a DCB success message reach
                // SubscriptionSuccessObserver, which hides the subscribe UI.
                dcbFragment.setBehaviourSubject(listener)
                activity?.let { activity?.supportFragmentManager?.let { it1 -> dcbFragment.show(it1, "DCBFragment") } }
            } else {
                startActivityForResult(
                    Intent(activity, WelcomeV2Activity::class.java),
                    LOGIN_REQUEST_CODE
                )
            }
        } else {
            // A known section without an action tag opens the section details screen. With an
            // action tag, the item stage below handles the click instead.
            if (sectionType > 0) {
                var action: String? = v?.getTag(R.id.action) as String?
                if(action.isNullOrEmpty()) {
                    val detailsIntent = Intent(activity, SectionDetailsActivity::class.java)
                    detailsIntent.putExtra("EXTRA_SECTION_TYPE", sectionType)
                    detailsIntent.putExtra("EXTRA_SECTION_URL", href)
                    detailsIntent.putExtra("EXTRA_SECTION_TITLE", title)
                    detailsIntent.putExtra("EXTRA_SECTION_ID", sectionId)
                    activity?.startActivity(detailsIntent)
                }
            }
        }
        // Item-level actions. "details" opens happenings for NOW, PAST, UPCOMING, CATEGORY and
        // REPLAYS sections, and channel details for CHANNELS. TELEPORT and HOT actions are matched
        // by the section types' short names, whatever sectionType is.
        if (v?.getTag(R.id.action) != null) {
            val action: String = v.getTag(R.id.action) as String

            if (action.isNotEmpty()) {
                if (action == "details" && (sectionType == SectionUtils.SectionTypes.NOW.value || sectionType == SectionUtils.SectionTypes.PAST.value || sectionType == SectionUtils.SectionTypes.UPCOMING.value ||
                    sectionType == SectionUtils.SectionTypes.CATEGORY.value)
                ) {
                    val happeningId = v.getTag(R.id.item_id) as String?
                    startActivity(
                        Intent(activity, HappeningDetailsV2Activity::class.java)
                            .putExtra("happening_id", happeningId)
                            .putExtra("source_id", sectionId)
                            .putExtra("source", "home")
                    )
                } else if (action == "details" && sectionType == SectionUtils.SectionTypes.CHANNELS.value) {
                    // The channel id comes from the channel_name child's tag, not from the clicked
                    // view itself.
                    val channelId =
                        v.findViewById<View>(R.id.channel_name).getTag(R.id.item_id) as String?
                    startActivity(
                        Intent(activity, ChannelsDetailsActivityV2::class.java)
                            .putExtra("channel_id", channelId)
                            .putExtra("channel_filter", "")
                    )
                } else if (action == SectionUtils.SectionTypes.TELEPORT.shortName) {
                    Log.d("HomepageFragment", "onteleportClicked")
                    // The teleport request and its analytics event are sent only when the item id
                    // tag is set.
                    val userId = v.getTag(R.id.item_id) as String?
                    if (userId != null) {
                        presenter.requestTeleport(userId)
                        AnalyticsManager.getInstance().track(
                            Event.EVENT_TELEPORTER_REQUEST_CLICKED,
                            AnalyticsParamUtils.requestTeleprtParams(userId)
                        )
                    }
                } else if (action == SectionUtils.SectionTypes.HOT.shortName) {
                    // HOT items read their section id from the clicked view's own tag, shadowing
                    // the sectionId found above.
                    val happeningId = v.getTag(R.id.item_id) as String?
                    val sectionId =
                        v.getTag(R.id.section_id) as String?
                    startActivity(
                        Intent(activity, HappeningDetailsV2Activity::class.java)
                            .putExtra("happening_id", happeningId)
                            .putExtra("source_id", sectionId)
                            .putExtra("source", "home")
                    )
                } else if (action == "details" && sectionType == SectionUtils.SectionTypes.REPLAYS.value) {
                    val happeningId = v.getTag(R.id.item_id) as String?
                    startActivity(
                        Intent(activity, HappeningDetailsV2Activity::class.java)
                            .putExtra("happening_id", happeningId)
                            .putExtra("source_id", sectionId)
                            .putExtra("source", "home")
                    )
                }
            }
        }
    }



    /**
     * Shown only while the fragment is attached to an activity.
     */
    override fun showUpdateDialog() {
        activity?.let { activity?.let { it1 -> DialogUtils.updateDialog(it1) } }
    }

    override fun showError(message: String) {
        activity?.let {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun updateSectionItem(item: SectionItem) {
        adapter.updateSectionItem(item)
    }

    /**
     * The reason and content id are saved before branching, so the same report is sent after a
     * successful RC_REPORT_VIDEO login result.
     */
    override fun reportContent(reportReason: String, contentId: String) {
        Log.d("HomepageFragment", "Reporting content with ID:" + contentId)
        reportReasonId = reportReason
        reportContentId = contentId
        if (appState.isLoggedIn) {
            presenter.reportVideo(reportReason, contentId)
        } else {
            if (activity != null) {
                startActivityForResult(
                    Intent(activity, WelcomeV2Activity::class.java),
                    RC_REPORT_VIDEO
                )
            }
        }
    }

    /**
     * Title and message resources are chosen by the outcome. The activity is cast to
     * AppCompatActivity and is null when the fragment is detached.
     */
    override fun showReportContentApiResultDialog(isSuccess: Boolean) {
        val title =
            getString(if (isSuccess) R.string.lbl_report_title_success else R.string.lbl_report_title_failure)
        val message =
            getString(if (isSuccess) R.string.lbl_report_message_success else R.string.lbl_report_message_failure)
        DialogUtils.showResultDialog(activity as AppCompatActivity?, isSuccess, title, message)
    }

    /**
     * Keeps this screen's badge and the tab activity's badge subject in step.
     */
    override fun updateNotificationStatus(status: Boolean) {
        if (status) {
            requireView().findViewById<View>(R.id.notification_icon_badge)?.visibility = View.VISIBLE
            MyTabsActivity.notificationCenterBadgeVisibilityListener.onNext(true)
        } else {
            requireView().findViewById<View>(R.id.notification_icon_badge)?.visibility = View.GONE
            MyTabsActivity.notificationCenterBadgeVisibilityListener.onNext(false)
        }
    }

    /**
     * Marks the snap played, then opens the snap dialog over all discovery items the adapter
     * holds. Each snap read later inside the dialog is reported to the presenter and marked in the
     * adapter's local state.
     */
    override fun onSnapClicked(id: String, title: String, location: String, list: ArrayList<String>) {

        presenter.updateSnapStatus("playedSnap", id)

        val snapDialog: SnapDialogFragment =
            SnapDialogFragment.newInstance(
                id,
                title,
                location,
                adapter.getDiscoveryItems(),
                object : SnapReadListener {
                    override fun onSnapRead(id: String) {
                        presenter.updateSnapStatus("playedSnap", id)
                        adapter.updateSnapLocalState(id)
                    }
                }
            )
        activity?.supportFragmentManager?.let {
            snapDialog.show(
                it,
                SnapDialogFragment.TAG
            )
        }

    }

    /**
     * RESULT_OK branches continue the action that needed login or payment. Afterwards loadData
     * runs for every result, whatever its code or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag("HomepageFragment").d("onActivityResult()===>>>")
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_REPORT_VIDEO && reportReasonId != null && reportContentId != null) {
                presenter.reportVideo(reportReasonId ?: "", reportContentId ?: "")

            } else if (requestCode == RC_SUBSCRIBE) {
                // Waits 2000 ms before re-reading appState. isPaid() of 0 reopens the subscription
                // dialog, any other non-null value hides the floating button and the top label,
                // and a null value does nothing.
                hanlder.postDelayed({
                    if(appState.user?.isPaid() == 0){
                        DialogUtils.showSubscriptionDialog(
                            this,
                            false,
                            "",
                            NavigationAppSectionEnum.Home.screenName,
                            "0",
                            "",
                            ""
                        ).subscribe(SubscriptionSuccessObserver())
                    }else if (null != appState?.user?.isPaid()) {
                        requireView().findViewById<FrameLayout>(R.id.floating_subscription_button_container)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.sub_lbl)?.visibility = View.GONE
                    }
                }, 2000)
            } else if (requestCode == RC_DCB) {
                // Also after 2000 ms: a user with isPaid() 0 gets the DCB dialog again with the
                // stored dcbUrl; otherwise the page reloads.
                hanlder.postDelayed({
                    if (appState.user != null && appState.user!!.isPaid()==0) {
                        val userMSIISDN: String = appState?.user?.email ?: ""
                        val MNC = NetworkUtils.getMNC(activity)
                        val MCC = NetworkUtils.getMCC(activity)
                        val dcbFragment = DCBFragment.newInstance(
                            dcbUrl,
                            userMSIISDN,
                            MNC,
                            MCC,
                            appState.currentLanguage,
                            "",
                            "",
                            { }
                        )
                        dcbFragment.setBehaviourSubject(listener)
                        activity?.let { it1 -> dcbFragment.show(it1.supportFragmentManager, "DCBFragment") }
                    } else {
                        loadData()
                    }
                }, 2000)
            } else if (requestCode == NOTIFICATIONS_CENTER_CODE) {
                // Continues the notification-center tap that required login.
                startActivity(
                    Intent(
                        context,
                        NotificationsCenterActivity::class.java
                    )
                )
                val view = requireView().findViewById<View>(R.id.notification_icon_badge)
                if (view != null) {
                    view.visibility = View.GONE
                }
            } else if (requestCode == PROFILE_INTENT_CODE) {
                (activity as? MyTabsActivity)?.changeSelectedScreen(4)
            } else if (requestCode == CHALLENGES_LIST_CODE) {
                (activity as? MyTabsActivity)?.changeSelectedScreen(4)
            } else if (requestCode == LIVEROOMS_INTENT_CODE) {
                // Opens the live room saved before login, then resets intentId to 0.
                startActivity(
                    Intent(requireContext(), LiveRoomsActivity::class.java)
                        .putExtra("live_room_id", intentId)
                )
                intentId=0
            }
        }
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            loadData()
        } else {
            loadData()
        }
    }

    /**
     * The presenter's only way to set appState, which must happen before clicks and deep links
     * read it. Signed-in users with a user object are also identified to analytics.
     */
    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
        if (state.isLoggedIn && this.appState.user != null) {
            val params: HashMap<String, Any> = hashMapOf()
            this.appState.user?.let {
                if(it.userId != null) {
                    params["userid"] = this.appState.user?.userId ?: ""
                }
            }
            this.appState.user?.let {
                if(it.isPaid() != null){
                    params["isSubscribed"] = this.appState.user?.isPaid() == 1
                }
            }

            // A missing email or user id becomes an empty string. The other profile fields are
            // passed on unchanged, nulls included.
            AnalyticsManager.getInstance().setIdentity(
                state.user?.email ?: "",
                state.user?.userId ?: "",
                state.user?.gender,
                state.user?.isPaid(),
                state.user?.socialAccountId,
                state.user?.fullName,
                state.user?.creationDate,
                state.user?.continent,
                state.user?.country,
                state.user?.osDeviceId,
                state.user?.socialNetwork
            )
        }
    }
    override fun onAdItemLoaded(item: ADItemResponseData?) {
        adapter.addADItem(item?.type, item)
    }

    /**
     * Only whether text is null matters. A non-null text shows the top label and the floating
     * container when the label is hidden; null hides both.
     */
    override fun showLabel(text:String?) {
        text?.let {
            if (requireView().findViewById<ImageView>(R.id.sub_lbl)?.visibility == View.GONE) {
                requireView().findViewById<FrameLayout>(R.id.floating_subscription_button_container)?.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.sub_lbl)?.visibility = View.VISIBLE
            }
        }
        if(text == null) {
            requireView().findViewById<FrameLayout>(R.id.floating_subscription_button_container)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.sub_lbl)?.visibility = View.GONE
        }
    }

    //region IMA functions
    private inner class SubscriptionSuccessObserver : Observer<String> {
        /**
         * Completion of a subscription stream reloads the page.
         */
        override fun onComplete() {
            loadData()
        }

        override fun onError(e: Throwable) {
            Log.d("HomepageFragment", "error")
            e.printStackTrace()
        }

        /**
         * Matching ignores case. Example: the text {"videoId":"42"} contains videoId, parses as
         * JSON and marks video 42 seen. The exact success texts are tested first.
         */
        override fun onNext(message: String) {
            println("OnNext Home $message")
            when{
                message.equals("success", true) || message.equals("dcb_success", true) -> {
                    adapter.removeSubscriptionItem()
                    requireView().findViewById<FrameLayout>(R.id.floating_subscription_button_container)?.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.sub_lbl)?.visibility = View.GONE
                }
                message.contains("videoId", true) -> {
                    val json = JSONObject(message)
                    if (json.has("videoId")) {
                        Log.d("HomepageFragment", "played video id: " + message)
                        adapter.setVideoSeen(json.getString("videoId"))
                    }
                }
                message.contains("snapId", true) -> {
                    val json = JSONObject(message)
                    if (json.has("snapId")) {
                        Log.d("HomepageFragment", "played video id: " + message)
                        adapter.updateSnapLocalState(json.getString("snapId"))
                    }
                }
            }
        }
        /**
         * Registered in viewDisposables so onDestroyView ends it.
         */
        override fun onSubscribe(d: Disposable) {
            viewDisposables.add(d)
        }
    }

    inner class OnAdErrorEvent : AdErrorEvent.AdErrorListener {
        override fun onAdError(adErrorEvent: AdErrorEvent) {
        }
    }

    /**
     * Listens to one AdsManager for one adapter position. The container and tag URL are kept so a
     * new ad can be requested in the same container.
     */
    inner class OnAdEvent
        (private val mAdUiContainer: RelativeLayout,val position: Int,val mAdsManager: AdsManager,val adTagUrl: String?) :AdEvent.AdEventListener {
        override fun onAdEvent(adEvent: AdEvent) {
            when (adEvent.type) {
                // Only the initialAdItem position plays; any other position is started and paused
                // at once. The map entry for the position is then replaced, and a different
                // manager stored there before is destroyed.
                AdEvent.AdEventType.LOADED -> {
                    if (initialAdItem== position) {
                        mAdsManager.start()
                    } else {
                        mAdsManager.start()
                        mAdsManager.pause()
                    }
                    imaAdsManagerList[position]?.takeIf { it !== mAdsManager }?.destroy()
                    imaAdsManagerList[position] = mAdsManager
                }
                // After the last ad, a fresh request is made in the same container unless the
                // fragment is hidden or detached, or the list is mid-refresh.
                AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                    if (isAdded && isVisible) {
                        if(!requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing!! ) {
                            initAd(mAdUiContainer, position,adTagUrl)
                        }

                    }
                }
                else -> {
                }
            }
        }

    }

    /**
     * Observer for the badge subject. Its onSubscribe adds the subscription to viewDisposables.
     */
    inner class NotificationBadgeVisibilityListener : Observer<Any> {
        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }

        /**
         * Expects a Boolean and casts to it before delegating to the overload below.
         */
        override fun onNext(any: Any) {
            onNext(any as Boolean)
        }

        fun onNext(visible: Boolean) {
            // Switches to the main thread through lifecycleScope, so emissions from any thread can
            // update the view. A null view skips the update.
            lifecycleScope.launch(Dispatchers.Main) {
                view?.findViewById<View>(R.id.notification_icon_badge)?.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
        }

        override fun onSubscribe(d: Disposable) {
            viewDisposables.add(d)
        }
    }
    /**
     * Turns refresh requests from the companion subject into the reloadContent flag that onResume
     * reads.
     */
    private inner  class RefreshDiscoveryObserver : Observer<Any> {
        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }

        override fun onNext(any: Any) {
            onNext(any as Boolean)
        }

        override fun onSubscribe(d: Disposable) {
            viewDisposables.add(d)
        }

        fun onNext(refresh: Boolean) {
            reloadContent = refresh

        }
    }

    /**
     * adItems maps adapter positions to their Ad Manager views. The view is stored before loading,
     * so pause, resume and destroy reach it even when loadBannerAd returns early.
     */
    private fun addBannerAds(item: AdManagerConfigResponseData, position: Int) {
        val adView = AdManagerAdView(requireContext())
        adView.setAdSizes(AdSize(item.width, item.height))
        adView.adUnitId = item.adUnitId ?: ""
        adItems[position] = adView
        loadBannerAds(position)
    }
    private fun loadBannerAds(position: Int) {
        loadBannerAd(position)
    }
    /**
     * Loads and inserts the banner only if its position is inside the adapter. Example: with an
     * item count of 5, position 7 returns without a request, while position 3 loads the ad and
     * hands the view to the adapter at 3.
     */
    private fun loadBannerAd(index: Int) {
        if (index >= adapter.itemCount) {
            return
        }
        val item = adItems[index]
        // addBannerAds stored this value just before the call, so the cast succeeds on this path.
        val adView = item as? AdManagerAdView
            ?: throw ClassCastException("Expected item at index $index to be a Publisher ad")
        adView.adListener = object : AdListener() {}
        val adRequest = AdManagerAdRequest.Builder().build()
        adView.loadAd(adRequest)
        adapter.addAdManagerItem( adItems[index] as AdManagerAdView,index)
    }
    /**
     * Ad Manager views are destroyed only here, with the fragment, not when the view is destroyed.
     */
    override fun onDestroy() {
        adItems.forEach { (_, value) ->
            if (value is AdManagerAdView) {
                value.destroy()
            }
        }
        super.onDestroy()
    }
    /**
     * Builds a fresh container for the ad's video surface and passes it to initAd.
     */
    private fun createView(position: Int,adTagUrl: String?) {
        val mAdUiContainer = RelativeLayout(requireContext())
        val frameLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        initAd(mAdUiContainer, position,adTagUrl)
    }

    /**
     * Builds the IMA chain for one position: an SDK-owned player in the container, a display
     * container, an AdsLoader with listeners, then the request. The container goes to the adapter
     * at once, before any ad has loaded, and the AdsManager arrives later through the loaded
     * listener.
     */
    fun initAd(mAdUiContainer: RelativeLayout,position: Int,adTagUrl: String?) {
        val mVideoPlayer = ImaSdkFactory.createSdkOwnedPlayer(
            context,
            mAdUiContainer
        )
        val mAdDisplayContainer: AdDisplayContainer =
            ImaSdkFactory.createAdDisplayContainer(mAdUiContainer, mVideoPlayer)
        val sdkFactory = ImaSdkFactory.getInstance()
        val settings: ImaSdkSettings = sdkFactory.createImaSdkSettings()

        // Create an AdsLoader.
        val adsLoader = sdkFactory
            .createAdsLoader(
                context,
                settings,
                mAdDisplayContainer
            )

        // Add listener for ad errors.
        adsLoader.addAdErrorListener(OnAdErrorEvent())
        // Add listener for when ads are loaded.
        adsLoader.addAdsLoadedListener(AdsLoader.AdsLoadedListener { adsManagerLoadedEvent ->
            // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
            // events for ad playback and errors.
            val mAdsManager = adsManagerLoadedEvent.adsManager

            // Attach event and error event listeners.
            if (mAdsManager != null) {
                // Playback errors from the AdsManager are only logged.
                mAdsManager.addAdErrorListener { adErrorEvent ->
                    Log.e(
                        "LOGTAG",
                        "Ad Error: " + adErrorEvent?.error?.message
                    )
                }
            }
            if (mAdsManager != null) {
                // OnAdEvent keeps the container and URL so that ALL_ADS_COMPLETED can call initAd
                // again.
                mAdsManager.addAdEventListener(OnAdEvent(mAdUiContainer,position, mAdsManager,adTagUrl))
            }
            val adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings()

            // Initialize the ads manager.
            mAdsManager?.init(adsRenderingSettings)
        })
        // A null tag URL is sent as an empty string.
        requestAds(adTagUrl?:"", sdkFactory, adsLoader)
        adapter.addImaAdsItem(mAdUiContainer,position)
    }

    /**
     * Asks for continuous, autoplaying, muted ads. The content progress provider always reports
     * 1000 of 1000 milliseconds.
     */
    private fun requestAds(adTagUrl: String, sdkFactory: ImaSdkFactory, mAdsLoader: AdsLoader) {
        // Create the ads request.
        val request = sdkFactory.createAdsRequest()
        request.adTagUrl = adTagUrl
        request.setContinuousPlayback(true)
        request.setAdWillAutoPlay(true)
        request.setAdWillPlayMuted(true)
        request.setContentProgressProvider(ContentProgressProvider {
            VideoProgressUpdate(1000, 1000)
        })

        // Request the ad. After the ad is loaded, the ads loaded listener will be called.
        mAdsLoader.requestAds(request)
    }



    //endregion

    override fun onWebBannerClicked(id: String) {
        // Ignored until setAppState has run. Signed-out users go to login, and the
        // LOGIN_REQUEST_CODE result ends in a reload rather than reopening the banner.
        if (this::appState.isInitialized) {
            if (appState.isLoggedIn) {
                startActivity(
                    Intent(activity, VoiceRoomActivity::class.java).putExtra(
                        "channel_id",
                        id
                    )
                        .putExtra("voice_room_type", "voice_room_celebrity_chat")
                )
                AnalyticsManager.getInstance().track(
                    Event.EVENT_CELEBRITY_VOICE_NOTES_BANNER_CLICKED,
                    AnalyticsParamUtils.webBannerClickParams(
                        "home",
                        !appState.isLoggedIn,
                        appState.user?.isPaid() == 1,
                        id
                    )
                )
            } else {
                startActivityForResult(
                    Intent(activity, WelcomeV2Activity::class.java),
                    LOGIN_REQUEST_CODE
                )
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_homepage
    }

    /**
     * Registered in a property initializer, so registration happens when the fragment is
     * constructed. A returned profile or discovery result code switches MyTabsActivity to tab 4 or
     * 2.
     */
    private val profileFragmentResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            //Handle the result code
            if (result.resultCode == AppSectionEnum.profile.value) {
                (activity as? MyTabsActivity)?.changeSelectedScreen(4, false)
            } else if (result.resultCode == AppSectionEnum.discovery.value) {
                (activity as? MyTabsActivity)?.changeSelectedScreen(2, false)
            }
        }
    /**
     * ".dev" is removed from the package name to open the release listing. For example,
     * "com.ralnoza.mea.dev" becomes "com.ralnoza.mea". If no market
     * handler exists, the web store page opens instead.
     */
    private fun openPlayStore() {
        val context: Context = requireActivity()
        val packageName = context.packageName

        // Detect whether the package is a development variant.
        // If the package name contains ".dev", remove it to generate the production one
        val productionPackageName =
            if (packageName.contains(".dev")) packageName.replace(".dev", "") else packageName

        try {
            // Open play store using the package name.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=$productionPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // If Play Store is not installed, open play store using the URL.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$productionPackageName")
                )
            )
        }
    }
    /**
     * Guarded because a tab press can arrive before initViews has set recyclerView.
     */
    fun onTabPressed() {
        if (this::recyclerView.isInitialized) {
            recyclerView.smoothScrollToPosition(0)
        }
    }
    /**
     * Paging request from the adapter. The presenter answers through onUpcomingEventSectionLoaded
     * with the same position.
     */
    override fun loadMoreUpComingEvents(refId: Int, position: Int) {
        this.presenter.loadUpcomingEventsSection(
            refId,
            HomePageAppSection.HomeUpcomingEventsSection,
            SectionUtils.SectionTypes.UPCOMING_EVENTS,
            position
        )
    }

    /**
     * Opens the full upcoming events list, with the home upcoming-events section passed as its
     * app_section.
     */
    override fun onUpcomingEventItemClicked() {
        val intent = Intent(context, UpcomingEventsActivity::class.java)
        intent.putExtra(
            "app_section",
            HomePageAppSection.HomeUpcomingEventsSection.type
        )
        startActivity(intent)
    }

    /**
     * Forwarded to the presenter. The answer comes back through onFetchEventInfoLoaded with the
     * same adapterPosition.
     */
    override fun fetchUpComingEventInfo(eventId: Int, position: Int, adapterPosition: Int) {
        this.presenter.fetchEventInfo(eventId, position, adapterPosition)
    }
}
