/*
 * Runs a happening details screen with a collapsible header and a tab area below it. The header's
 * ViewPager2 pages through the happening's videos, and the tab ViewPager2 gets its pages from the
 * server's tab list. setMenuVisibility, login results, subscription messages and teleport results
 * ask the presenter for details; setHappeningScreenDetails stores them and then builds the header,
 * the tabs, the teleport countdown and the swipe hint. Playing a video branches on the current
 * video's status: login, a subscription dialog, a normal player launch, or, for spherical media,
 * an ad request. When that ad finishes or fails, setVideoDetailsV1 launches the spherical player.
 * Likes, sharing and the app bar fade/snap logic share currentHeaderVideo, currentHeaderVideoIndex
 * and appState, while companion subjects and a local broadcast receiver carry subscription,
 * swipe-lock and like events in from outside.
 */
package com.ralnoza.mea.happening_details_v2.main_fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.ads.admanager.GoogleAdsManagerInterstitial
import com.ralnoza.mea.ads.models.AdsInfoItem
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Fragment
import com.ralnoza.mea.data.model.happening_details_v2.HappeningScreenDetailsV2Data
import com.ralnoza.mea.data.model.happening_details_v2.HappeningV2Video
import com.ralnoza.mea.data.model.happening_details_v2.StaticAdsV2Data
import com.ralnoza.mea.data.model.happeningdetails.Gamification
import com.ralnoza.mea.data.model.happeningdetails.HappeningDetailsResponse
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.ralnoza.mea.enums.HappeningTabsV2Enum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.enums.ShareButtonLocation
import com.ralnoza.mea.enums.ShareByEnum
import com.ralnoza.mea.enums.SharedItemType
import com.ralnoza.mea.enums.VideoStatusEnum
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.happening_details_v2.info.HappeningInfoTabV2Fragment
import com.ralnoza.mea.happening_details_v2.news.HappeningNewsV2Fragment
import com.ralnoza.mea.happening_details_v2.other_media.OtherMediaFragment
import com.ralnoza.mea.happening_details_v2.related_videos.HappeningRelatedVideosV2Fragment
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.player.PlayerActivity
import com.ralnoza.mea.player.models.VideoLikedEvent
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import com.ralnoza.mea.rate_app_dialog.RateAppDialog
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.user.reportblock.reportproblemview.ReportProblemActivity
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.BranchManager
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.ShareManager
import com.ralnoza.mea.utils.broadcastmanager.BroadcastManager
import com.ralnoza.mea.utils.broadcastmanager.LocalEvent
import com.ralnoza.mea.web_Shop.WebShopActivity
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.HappeningHeaderVideosV2Adapter
import com.ralnoza.mea.widget.HappeningsTabsV2Adapter
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ramotion.circlemenu.CircleMenuView
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the presenter's view, as the click handler for its own buttons, and as an app bar offset
 * listener that fades header parts and snaps the bar open or shut as it scrolls.
 */
class HappeningDetailsV2MainFragment : Fragment(),
    HappeningDetailsV2MainContract.View,
    View.OnClickListener,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Filled by the injection in onCreateView rather than onCreate, so every use depends on the
     * view having been created at least once.
     */
    @Inject
    lateinit var presenter: HappeningDetailsV2MainPresenter

    /**
     * Used only in onDestroy, to unregister the like receiver that onCreateView registers through
     * LocalBroadcastManager.
     */
    @Inject
    lateinit var broadcastManager: BroadcastManager

    /**
     * Holds the subscription to the most recent header page's click stream; each of these
     * subscriptions is also added to headerClickDisposables.
     */
    private var subscribe: Disposable? = null
    /**
     * Cleared each time the header pager is rebuilt and again in onDestroyView, so clicks on pages
     * from an earlier build no longer start playback.
     */
    private val headerClickDisposables = CompositeDisposable()
    /**
     * Subscription that opens the first share menu when the companion listener emits; disposed in
     * onDestroyView.
     */
    private var shareMenuDisposable: Disposable? = null
    /**
     * Set by LockSwippingObserver.onSubscribe, so onDestroyView can stop swipe-lock events from
     * reaching a destroyed view.
     */
    private var lockSwipeDisposable: Disposable? = null
    /**
     * Kept so that setupHeaderViewPager can unregister the previous callback before registering a
     * new one when details are reloaded; otherwise every page change would run once per reload.
     */
    private var headerPageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Same role as headerPageCallback, but for the tab pager, so repeated setupMainTabs calls
     * leave exactly one page callback registered.
     */
    private var tabsPageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Kept so that setupMainTabs can remove the previous listener before adding a new one;
     * otherwise the voice tab styling would be applied once per reload.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Read from the arguments in setMenuVisibility, so it stays empty until the fragment first
     * becomes visible; every reload request and every analytics event uses it.
     */
    var happeningId = ""
    /**
     * Taken from details.nextHappening?.id.toString(), so when there is no next happening it holds
     * the text "null", not an empty string.
     */
    var nextHappeningId = ""
    /**
     * When true, and likewise when fromDiscovery is true, setupHeaderViewPager clicks the header
     * play icon as soon as the pager is built, and it does so on every rebuild.
     */
    var autoPlay = false
    /**
     * Blocks onOffsetChanged from starting a second snap while one is running; it is cleared only
     * when the bar reaches fully expanded (offset 0) or fully collapsed (offset at least
     * totalScrollRange).
     */
    private var changingState: Boolean = false
    /**
     * The video shown on the selected header page. Likes, sharing and playback all act on it, and
     * it is re-read from happeningDetails.videos after each rating change so that both stay the
     * same object.
     */
    var currentHeaderVideo: HappeningV2Video? = null
    /**
     * Position of the selected header page; the like code uses it to write rating changes back
     * into happeningDetails.videos.
     */
    var currentHeaderVideoIndex = 0
    /**
     * Null until details arrive and set back to null in onDestroyView; setMenuVisibility treats
     * null as "not loaded yet" and requests details again.
     */
    var happeningDetails: HappeningScreenDetailsV2Data? = null
    private var happeningDetailsResponse: HappeningDetailsResponse? = null
    /**
     * Page fragments in the same order as the tab titles. setupMainTabs rebuilds the list, and
     * onResume asks the info tab in it to refresh its follow state.
     */
    private val tabFragments = arrayListOf<Fragment>()
    /**
     * Header height as a fraction of screen width; for example, a 1080 px wide screen gives a 675
     * px tall app bar.
     */
    private val headerImageAspectRatio = 0.625f
    /**
     * Created in onCreateView on the main thread, so runnables posted to it from
     * showSubscriptionDialog run on the UI thread.
     */
    private lateinit var handler: Handler
    /**
     * Teleport countdown. startTimer builds it only while it is null, so one timer serves the
     * whole fragment and onDestroyView cancels it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Login and user state from the presenter; null until setAppState runs, and likes, spherical
     * playback and voice-notes analytics all check for it first.
     */
    private var appState: GetAppState.ResponseValue? = null
    private var channelId = ""
    /**
     * Set only in onCreate from the channel_id argument; later changes to channelId from server
     * data do not affect it.
     */
    private var fromChannel = false
    /**
     * Points at this fragment itself and is set in onCreateView. Inside this class the name
     * context resolves to this field and not to the Android Context, which is why setUpTabIcons
     * calls getContext() explicitly.
     */
    lateinit var context: HappeningDetailsV2MainFragment

    /**
     * Read from the arguments in setMenuVisibility. It forces autoplay, changes the source sent to
     * the spherical player, and finishes the host activity 500 ms after that player starts.
     */
    private var fromDiscovery = false
    /**
     * Filled from the details' ratingPopupTitle; while it is empty, showRateAppDialog shows
     * nothing.
     */
    var ratingDialogTitle = ""

    /**
     * Tab position of the voice chat tab. Because 0 also means "not found", every check uses > 0,
     * so a voice tab in the first position gets no custom icon or colouring.
     */
    private var voiceNotesTabIndex = 0

    /**
     * Set true when the interstitial is dismissed or fails; setVideoDetailsV1 launches the
     * spherical player only while it is true and then resets it to false.
     */
    private var isAdFinished = false

    /**
     * Facebook callback manager. onActivityResult passes results to it so that the share dialog
     * callbacks registered in shareUsingResultLink fire.
     */
    var callbackManager: CallbackManager? = null

    /**
     * Lottie like icon; progress 0 shows the unliked frame and progress 1 the fully liked frame.
     */
    private var likeButton: LottieAnimationView? = null

    /**
     * The receiver currently registered for like events; onCreateView checks whether it is
     * initialized so that a recreated view first removes the old registration.
     */
    lateinit var likeEventBroadCastReceiver: BroadcastReceiver

    /**
     * Analytics source passed in the arguments; it is sent with screen events and to the spherical
     * player.
     */
    private var source = ""
    /**
     * When blank, happeningId (or the happening's id for the player) is sent in its place.
     */
    private var sourceId = ""

    companion object {
        private const val VIDEO_TITLE = "video_title"
        private const val VIDEO_ID = "video_id"
        private const val VIDEO_TYPE = "video_type"
        private const val VIDEO_SOURCE = "video_source"
        private const val SOURCE_ID = "source_id"
        /**
         * startSphericalPlayer launches the player with this code, and onActivityResult uses it to
         * recognise player results.
         */
        const val PLAYER_REQUEST_CODE = 523
        /**
         * Because it lives in the companion object, code can reach it without holding the
         * fragment. Each onCreateView replaces it with a fresh BehaviorSubject, so only the
         * observer of the most recently created view receives events pushed to it afterwards.
         */
        var subscriptionListener: Subject<String>? = null
        /**
         * Results that come back with this code always show the thank-you-for-sharing dialog,
         * whatever their result code.
         */
        var shareRequestCode = 123
        /**
         * A PublishSubject, so an emission opens the share menu only in views subscribed at that
         * moment; nothing is replayed to a view that subscribes later.
         */
        val listener: Subject<Boolean> = PublishSubject.create()

        /**
         * A BehaviorSubject, so a newly created view immediately receives the last lock state and
         * applies it to the tab pager's swiping.
         */
        val locakSwippingListener: Subject<Boolean> = BehaviorSubject.create()

        /**
         * Puts all launch options into the arguments. onCreate reads only channel_id;
         * setMenuVisibility reads the rest when the fragment first becomes visible.
         */
        fun newInstance(id: String,
                        autoPlay: Boolean,
                        channelId: String = "",
                        fromDiscovery: Boolean = false,
                        source: String,
                        sourceId: String): HappeningDetailsV2MainFragment {
            return HappeningDetailsV2MainFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("happening_id", id)
                        putBoolean("auto_play", autoPlay)
                        putString("channel_id", channelId)
                        putBoolean("auto_play_from_discovery",
                            fromDiscovery)
                        putString("source", source)
                        putString("source_id", sourceId)
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromChannel depends only on this argument being non-empty at creation.
        channelId = arguments?.getString("channel_id", "").toString()
        if (channelId.isNotEmpty()) fromChannel = true
        // Registers on the parent fragment manager under this key. A result with isLoggedIn true
        // reloads both the happening details and the app state, so locked content can be
        // re-evaluated.
        setFragmentResultListener("happeningViewLoginCallback") { _, bundle ->
            val isLoggedIn = bundle.getBoolean("isLoggedIn")
            if (isLoggedIn) {
                happeningId
                presenter.getHappeningScreenDetails(happeningId)
                presenter.getAppState()
            }
        }

        // Another fragment asking for login triggers the login screen with request code 9; on
        // RESULT_OK that code only posts "login_success_key" back and does not reload.
        parentFragmentManager.setFragmentResultListener("login_request_key", this) { _, _ ->
            showLoginView(9)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection must run before presenter.subscribe, because the lateinit presenter is not set
        // until inject fills it.
        val root = inflater.inflate(R.layout.fragment_happening_details_v2_main, container, false)
        (activity?.application as MyApplication?)?.appComponent?.inject(this)
        presenter.subscribe(this)

        // Each view gets a new subject, and its own SubscriptionSuccessObserver handles the
        // messages pushed to it.
        subscriptionListener = BehaviorSubject.create<String>()
        subscriptionListener?.subscribe(SubscriptionSuccessObserver())

        handler = Handler()
        timer?.start()
        context = this

        val layout = root.findViewById<AppBarLayout>(R.id.appbar)
        // The app bar height is set from the screen width; for example, 1440 px × 0.625 gives 900
        // px. The !! throws if the fragment has no activity at this point.
        val screenWidth = activity?.windowManager?.defaultDisplay?.width
        val newHeight = (screenWidth!! * headerImageAspectRatio).toInt()
        layout.layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            newHeight
        )

        likeButton = root.findViewById(R.id.like_button)

        root.findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(this)

        // click listener
        root.findViewById<LinearLayout>(R.id.shop_container)?.setOnClickListener(this)
        root.findViewById<LinearLayout>(R.id.rate_layout)?.setOnClickListener(this)
        root.findViewById<ImageView>(R.id.black_overlay)?.setOnClickListener(this)
        root.findViewById<RelativeLayout>(R.id.header_play_icon).run {
            setOnClickListener(this@HappeningDetailsV2MainFragment)
        }
        root.findViewById<LinearLayout>(R.id.report_container)
            .setOnClickListener(this@HappeningDetailsV2MainFragment)
        root.findViewById<LottieAnimationView>(R.id.like_button)
            .setOnClickListener(this@HappeningDetailsV2MainFragment)

        // Wires both circular share menus; the first is opened through the companion listener
        // below, the second through shareBannerClicked.
        setupShareClicks(root)

        // Any emission shows the dim overlay and opens the first share menu with animation; the
        // emitted value itself is ignored.
        shareMenuDisposable = listener.subscribe {
            root.findViewById<ImageView>(R.id.black_overlay)?.visibility = View.VISIBLE
            root.findViewById<CircleMenuView>(R.id.share_circle_menu)?.visibility = View.VISIBLE
            root.findViewById<CircleMenuView>(R.id.share_circle_menu)?.open(true)
        }

        callbackManager = CallbackManager.Factory.create()

        // The observer keeps its Disposable in lockSwipeDisposable, which onDestroyView disposes.
        locakSwippingListener.subscribe(LockSwippingObserver())

        // Each broadcast carries a VideoLikedEvent serialized as JSON in the "broadcast_message"
        // extra; Gson turns it back into an object before the event is applied.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val gson = Gson()
                val event = gson.fromJson(intent.getStringExtra("broadcast_message"), VideoLikedEvent::class.java)
                onVideoLikedEvent(event)
            }
        }
        // Unregisters the receiver from an earlier view of this fragment so that like events are
        // not handled twice after the view is recreated.
        if (::likeEventBroadCastReceiver.isInitialized) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(likeEventBroadCastReceiver)
        }
        // Registered for the action named after LocalEvent.videoLiked, so only intents with that
        // exact action reach the receiver.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter(LocalEvent.videoLiked.name))
        likeEventBroadCastReceiver = receiver

        return root
    }

    /**
     * Applies like changes made elsewhere, but only when they concern the video currently shown in
     * the header. The icon jumps without animation, and the count text is replaced with the
     * event's value.
     */
    private fun onVideoLikedEvent(videoLikedEvent: VideoLikedEvent) {
        if (this.currentHeaderVideo?.id == videoLikedEvent.videoId) {
            setCurrentVideoRateStatus(videoLikedEvent.likeStatus.statusName)
            val likeCountTxt = requireView().findViewById<TextView>(R.id.like_count)
            likeCountTxt?.text = videoLikedEvent.likeCount
        }
    }

    /**
     * Puts the next happening's title into the swipe-up hint; any exception thrown inside, such as
     * requireView failing when there is no view, is caught.
     */
    private fun animateSwipeUpBottomView(happeningTitle: String) {
        try {
            val title = requireView().findViewById<TextView>(R.id.swipe_up_happening_title)
            title.text = happeningTitle
            AnimationUtils.loadAnimation(activity, R.anim.slide_up)
                .apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}
                        override fun onAnimationEnd(animation: Animation?) {
                            AnimationUtils.loadAnimation(activity, R.anim.slide_down)
                                .apply {
                                    setAnimationListener(object : Animation.AnimationListener {
                                        override fun onAnimationRepeat(animation: Animation?) {}
                                        override fun onAnimationEnd(animation: Animation?) {}
                                        override fun onAnimationStart(animation: Animation?) {}
                                    })
                                }.let { animationLeft ->
                                    Handler().postDelayed({
                                    }, 2000)
                                }
                        }

                        override fun onAnimationStart(animation: Animation?) {}

                    })
                }
                .let { animationUp ->
                    Handler().postDelayed({
                    }, 1000)
                }
        } catch (e: Exception) {
        }
    }

    private fun animateSwipeRightView(videoTitle: String) {
        AnimationUtils.loadAnimation(activity,
            R.anim.slide_left)
            .apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        AnimationUtils.loadAnimation(activity,
                            R.anim.slide_right)
                            .apply {
                                setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationRepeat(animation: Animation?) {}
                                    override fun onAnimationEnd(animation: Animation?) {}
                                    override fun onAnimationStart(animation: Animation?) {}
                                })
                            }.let { animationRight ->
                                Handler().postDelayed({
                                }, 1000)
                            }
                    }

                    override fun onAnimationStart(animation: Animation?) {

                    }

                })
            }
            .let { animationLeft ->
                Handler().postDelayed({
                }, 1000)
            }
    }

    /**
     * Opens the login screen sliding up from the bottom and passes requestCode as an extra. The
     * result handler reads the code from the returned Intent, so the branch it takes depends on
     * the login screen sending the code back.
     */
    private fun showLoginView(requestCode: Int) {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            requireActivity(),
            R.anim.slide_from_bottom,
            R.anim.no_animation
        )
        val loginIntent = Intent(activity, WelcomeV2Activity::class.java)
        loginIntent.putExtra("requestCode", requestCode)
        loginResultLauncher.launch(loginIntent, options)
    }

    /**
     * Registered in a property initializer, which runs while the fragment is being constructed and
     * so before it reaches CREATED, as the Activity Result API requires. On RESULT_OK, code 7
     * notifies and reloads, 9 only notifies, and 10 only reloads; any other or missing code (read
     * as 0), and any non-OK result, do nothing.
     */
    private val loginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val requestCode = result.data?.getIntExtra("requestCode", 0)
                    when (requestCode) {
                        7 -> {
                            setFragmentResult("login_success_key", bundleOf())
                            presenter.getHappeningScreenDetails(happeningId)
                            presenter.getAppState()
                        }
                        9 -> {
                            setFragmentResult("login_success_key", bundleOf())
                        }
                        10 -> {
                            presenter.getHappeningScreenDetails(happeningId)
                            presenter.getAppState()
                        }
                    }
                }
            }
        }

    /**
     *
     * The action to perform when you click on LIKE button.
     */
    private fun onLikePressed() {
        // like button Is currently animating.
        if (likeButton?.isAnimating == true) {
            // Taps made while the like animation is still playing are ignored, so a quick second
            // tap cannot send an unlike before the like has finished showing.
            return
        }
        // Acts as a toggle on the current video. A positive rating sends setRating(id, false,
        // positive) and the local copy becomes neutral. Anything else, including negative or null,
        // sends setRating(id, true, neutral) and becomes positive. The screen updates at once, and
        // setRatingState may later overwrite it with the server's answer.
        if (currentHeaderVideo?.rating == RatingVideoEnum.positive.statusName) {
            currentHeaderVideo?.id?.let {
                presenter.setRating(
                    it,
                    false,
                    RatingVideoEnum.positive
                )
            }
            // The rating is written into the videos list and currentHeaderVideo is re-read from
            // it, so swiping away and back shows the new state.
            happeningDetails?.videos?.get(currentHeaderVideoIndex)?.rating =
                RatingVideoEnum.neutral.statusName
            currentHeaderVideo =
                happeningDetails?.videos?.get(currentHeaderVideoIndex)
            setCurrentVideoRateStatus(RatingVideoEnum.neutral.statusName)
            AnalyticsManager.getInstance()
                .track(
                    Event.EVENT_VIDEO_UNLIKED,
                    AnalyticsParamUtils.videoLikedUnLikedParams(
                        "happeningDetails",
                        happeningId.toIntOrNull() ?: 0,
                        happeningDetails?.happening?.title ?: ""
                    )
                )

        } else {
            currentHeaderVideo?.id?.let {
                presenter.setRating(
                    it,
                    true,
                    RatingVideoEnum.neutral
                )
            }
            happeningDetails?.videos?.get(currentHeaderVideoIndex)?.rating =
                RatingVideoEnum.positive.statusName
            currentHeaderVideo =
                happeningDetails?.videos?.get(currentHeaderVideoIndex)
            // Only liking plays the Lottie animation; unliking resets the frame immediately.
            setCurrentVideoRateStatus(RatingVideoEnum.positive.statusName, true)
            AnalyticsManager.getInstance()
                .track(
                    Event.EVENT_VIDEO_LIKED,
                    AnalyticsParamUtils.videoLikedUnLikedParams(
                        "happeningDetails",
                        happeningId.toIntOrNull() ?: 0,
                        happeningDetails?.happening?.title ?: ""
                    )
                )
        }
    }

    /**
     * Only the Locked status hides the play icon; every other status, including null, shows it.
     */
    private fun showHeaderPlayIcon(status: String?) {
        if (status == VideoStatusEnum.Locked.status) {
            requireView().findViewById<RelativeLayout>(R.id.header_play_icon).visibility = View.GONE

        } else {
            requireView().findViewById<RelativeLayout>(R.id.header_play_icon).visibility = View.VISIBLE
        }
    }

    /**
     * Both circle menus map their buttons the same way: 0 shares by WhatsApp, 1 by Facebook and 2
     * as a direct link, all tagged with the share-button location. Each menu hides the overlay and
     * itself when a button animation ends or the menu closes.
     */
    private fun setupShareClicks(root: View) {
        root.findViewById<CircleMenuView>(R.id.share_circle_menu)?.setEventListener(object :
            CircleMenuView.EventListener() {

            override fun onButtonClickAnimationStart(view: CircleMenuView, index: Int) {
                // Closing the menu as soon as the button animation starts lets the close animation
                // and the share action run together.
                requireView().findViewById<CircleMenuView>(R.id.share_circle_menu)?.close(true)
                when (index) {
                    0 -> shareButtonsClicked(
                        ShareByEnum.whatsApp.methodName,
                        ShareButtonLocation.shareButton.buttonType)
                    1 -> shareButtonsClicked(
                        ShareByEnum.facebook.methodName,
                        ShareButtonLocation.shareButton.buttonType)
                    2 -> shareButtonsClicked(
                        ShareByEnum.directLink.methodName,
                        ShareButtonLocation.shareButton.buttonType)
                }
            }

            override fun onButtonClickAnimationEnd(view: CircleMenuView, buttonIndex: Int) {
                super.onButtonClickAnimationEnd(view, buttonIndex)
                requireView().findViewById<ImageView>(R.id.black_overlay)?.visibility = View.GONE
                requireView().findViewById<CircleMenuView>(R.id.share_circle_menu)?.visibility = View.GONE
            }

            override fun onMenuCloseAnimationEnd(view: CircleMenuView) {
                super.onMenuCloseAnimationEnd(view)
                requireView().findViewById<ImageView>(R.id.black_overlay)?.visibility = View.GONE
                requireView().findViewById<CircleMenuView>(R.id.share_circle_menu)?.visibility = View.GONE
            }
        })

        root.findViewById<CircleMenuView>(R.id.share_circle_menu2)?.setEventListener(object :
            CircleMenuView.EventListener() {

            override fun onButtonClickAnimationStart(view: CircleMenuView, index: Int) {
                requireView().findViewById<CircleMenuView>(R.id.share_circle_menu2)?.close(true)
                when (index) {
                    0 -> shareButtonsClicked(
                        ShareByEnum.whatsApp.methodName,
                        ShareButtonLocation.shareButton.buttonType)
                    1 -> shareButtonsClicked(
                        ShareByEnum.facebook.methodName,
                        ShareButtonLocation.shareButton.buttonType)
                    2 -> shareButtonsClicked(
                        ShareByEnum.directLink.methodName,
                        ShareButtonLocation.shareButton.buttonType)
                }
            }

            override fun onMenuCloseAnimationEnd(view: CircleMenuView) {
                super.onMenuCloseAnimationEnd(view)
                requireView().findViewById<ImageView>(R.id.black_overlay)?.visibility = View.GONE
                requireView().findViewById<CircleMenuView>(R.id.share_circle_menu2)?.visibility = View.GONE
            }

            override fun onButtonClickAnimationEnd(view: CircleMenuView, buttonIndex: Int) {
                super.onButtonClickAnimationEnd(view, buttonIndex)
                requireView().findViewById<ImageView>(R.id.black_overlay)?.visibility = View.GONE
                requireView().findViewById<CircleMenuView>(R.id.share_circle_menu2)?.visibility = View.GONE
            }
        })

    }

    /**
     * Used as the lazy-load trigger. The first time the fragment becomes the visible page with no
     * details loaded, it reads its arguments and asks for details. An empty id sends no request.
     * Because onDestroyView clears happeningDetails, becoming visible again after that reloads.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && happeningDetails == null) {
            arguments?.let {
                happeningId = it.getString("happening_id", "")
                autoPlay =
                    it.getBoolean("auto_play", false)
                channelId = it.getString("channel_id", "")
                fromDiscovery =
                    it.getBoolean("auto_play_from_discovery", false)
                source = it.getString("source", "")
                sourceId = it.getString("source_id", "")

                if (happeningId.isNotEmpty()) {
                    presenter.getHappeningScreenDetails(happeningId)
                }
            }
        }
    }

    /**
     * When data is already present, onResume hides the loader and replays the swipe hint, except
     * right after returning from the spherical player. It always refreshes app state and the info
     * tab's follow state. After a player session it asks the presenter to check the video count
     * once, but only if app state was already known.
     */
    override fun onResume() {
        super.onResume()
        if (this.happeningDetails != null) {
            showLoadingView(false)
            happeningDetails?.nextHappening?.title?.let {
                if (!updateVideoCount) {
                    animateSwipeUpBottomView(it)
                }
            }
        }
        presenter.getAppState()
        tabFragments.forEach {
            if (it is HappeningInfoTabV2Fragment)
                it.updateFollowingState()
        }
        if (updateVideoCount && appState != null) {
            presenter.checkVideoCount()
            updateVideoCount = false
        }
    }

    /**
     * [HappeningDetailsV2MainContract.View] interface methods
     */

    override fun showLoadingView(state: Boolean) {
        // INVISIBLE rather than GONE keeps the loading view's layout space while hidden.
        requireView().findViewById<RelativeLayout>(R.id.loading_view)?.visibility = if (state) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A null message falls back to the generic error string.
     */
    override fun showMessage(msg: String?) {
        if (msg != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG)
                .show()
        } else {
            Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Entry point for server data; the order of steps matters. channelId and happeningDetails are
     * set first, so setupMainTabs sees the happening's channel for the voice notes tab and can
     * unwrap the details. The teleport views are hidden before being shown again only when the
     * teleport time lies ahead.
     */
    override fun setHappeningScreenDetails(details: HappeningScreenDetailsV2Data) {
        // A happening without a channel id leaves the text "null" here, and that text is what the
        // voice notes tab receives.
        channelId = details.happening?.channelId.toString()
        happeningDetails = details
        nextHappeningId = details.nextHappening?.id.toString()

        this.happeningDetails?.let {
            // Lets the host activity add a page for the next happening; nothing happens when the
            // host is not a HappeningDetailsV2Activity.
            if (it.nextHappening != null) {
                (activity as? HappeningDetailsV2Activity)?.addNewHappeningFragment(this.happeningDetails?.nextHappening?.id.toString())
            }
        }

        // Without a shop object the container keeps its current visibility; with one, it is shown
        // only when the shop has an id.
        happeningDetails?.shop?.let { shop ->
            requireView().findViewById<LinearLayout>(R.id.shop_container).visibility =
                if (shop.id != null) View.VISIBLE else View.GONE
        }

        happeningDetails?.happening?.let {
            requireView().findViewById<TextView>(R.id.category_tv).text = happeningDetails?.happening?.category
        }

        happeningDetails?.videos?.let {
            setupHeaderViewPager(it)
        }

        // happeningDetails was assigned a few lines above on the same thread, so the unwrap is on
        // a value that is still set.
        setupMainTabs(happeningDetails!!)
        requireView().findViewById<LinearLayout>(R.id.time_remain_container)?.visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.starting_txt).visibility = View.INVISIBLE

        happeningDetails?.let {
            it.happening?.teleportInfo?.teleportTime?.let {
                // teleportTime is in seconds since the epoch, so it is compared with the current
                // time divided by 1000. For example, a teleport 3,600 s ahead shows the countdown
                // views and starts a timer of about 3,600,000 ms.
                if (it > Calendar.getInstance().timeInMillis / 1000) {
                    requireView().findViewById<LinearLayout>(R.id.time_remain_container)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.starting_txt).visibility =
                        View.VISIBLE
                    startTimer(happeningDetails?.happening?.teleportInfo?.teleportTime ?: 0)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.time_remain_container)?.visibility =
                        View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.starting_txt).visibility =
                        View.INVISIBLE
                }
            }
        }



        happeningDetails!!.happening?.teleportInfo?.let { teleportInfo ->
            requireView().findViewById<LinearLayout>(R.id.teleport_percentage_container)?.visibility = View.VISIBLE

            // The goal progress is a fraction scaled to a percentage and truncated; for example,
            // 0.375 becomes 37.5 and then a progress value of 37. The !! throws when the server
            // leaves it out.
            var percentage = teleportInfo.teleportGoalProgress!!
            percentage *= 100
            requireView().findViewById<ProgressBar>(R.id.requests_progress).progress = percentage.toInt()
            requireView().findViewById<TextView>(R.id.teleport_percentage).text = teleportInfo.teleportTitle
            requireView().findViewById<TextView>(R.id.teleporter_requests_txt).text = teleportInfo.teleportDescription
        }

        happeningDetails?.nextHappening?.title?.let {
            animateSwipeUpBottomView(it)
        }

        happeningDetails?.ratingPopupTitle?.let {
            ratingDialogTitle = it
        }

    }

    /**
     * Handles requests started with the older startActivityForResult: the spherical player and
     * sharing. Results go to Facebook's callbackManager first so its share callbacks fire. For
     * player results, the else-if order means that a present "restart" extra blocks the other two
     * checks, even when restart is false or the result is not OK.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        callbackManager?.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PLAYER_REQUEST_CODE && data != null) {
            if (data.hasExtra("restart") &&
                resultCode == Activity.RESULT_OK) {
                if (data.getBooleanExtra("restart",
                        false
                    ) && data.hasExtra("happening_id") && data.hasExtra(
                        "parent_video_id")) {
                    // A restart needs RESULT_OK, restart set to true, and both the happening_id
                    // and parent_video_id extras; the host activity then reopens with that
                    // happening.
                    val happeningId = data.getStringExtra("happening_id")
                    val parentVideoId =
                        data.getStringExtra("parent_video_id")
                    happeningId?.let { hId ->
                        (activity as? HappeningDetailsV2Activity)?.restartActivityWithNewHappening(
                            hId, true, parentVideoId ?: "")
                    }
                }
            } else if (data.hasExtra("closeHappeningView") &&
                resultCode == Activity.RESULT_OK) {
                requireActivity().finish()
            } else if (data.hasExtra("voiceNotesIntent") &&
                resultCode == Activity.RESULT_OK) {
                // Selects the voice notes tab by its stored position; if no such tab exists,
                // getTabAt returns null for an out-of-range index and nothing is selected.
                val tab = requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(voiceNotesTabIndex)
                tab?.select()
            }
        } else if (requestCode == shareRequestCode) {
            showThankYouForSharingDialog()
        }
    }

    /**
     * Shows the invite-success dialog only when the details contain referral popup info; context
     * here is this fragment, not an Android Context.
     */
    fun showThankYouForSharingDialog() {
        happeningDetails?.referralPopupInfo?.let {
            DialogUtils.showInviteSuccessDialogV2(context,
                it)
        }
    }

    /**
     * Set when the spherical player is launched. onResume then skips the swipe hint once and, if
     * app state is known, asks for a video count check and clears the flag.
     */
    private var updateVideoCount = false

    /**
     * Negative and neutral both show the unliked frame. Positive moves the icon only when it is at
     * frame 0, either animating or jumping to 1, so an icon that is already liked is not
     * restarted. Any other or null status leaves it as it is.
     */
    private fun setCurrentVideoRateStatus(status: String?, playAnimation: Boolean = false) {
        if (status == RatingVideoEnum.negative.statusName) {
            likeButton?.progress = 0f
        } else if (status == RatingVideoEnum.neutral.statusName) {
            likeButton?.progress = 0f
        } else if (status == RatingVideoEnum.positive.statusName) {
            if (likeButton?.progress == 0F) {
                if (playAnimation) {
                    likeButton?.playAnimation()
                } else {
                    likeButton?.progress = 1F
                }
            }
        }
    }

    private fun setLikesCount(likesCounts: String) {
        requireView().findViewById<TextView>(R.id.like_count).text = likesCounts
    }

    /**
     * Converts the seconds timestamp to milliseconds. A future time starts a countdown that ticks
     * every second, but only its finish hides the countdown views; a time already past hides them
     * at once. A timer that already exists is left running and no new one is built.
     */
    private fun startTimer(timestamp: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp * 1000

        if (calendar.timeInMillis > Calendar.getInstance().timeInMillis) {
            val millis = Math.abs(calendar.timeInMillis - Calendar.getInstance().timeInMillis)
            if (timer == null) {
                timer = object : CountDownTimer(millis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        requireView().findViewById<LinearLayout>(R.id.time_remain_container)?.visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.starting_txt).visibility = View.GONE
                    }
                }
                timer?.start()
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.time_remain_container)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.starting_txt).visibility = View.GONE
        }
    }

    /**
     * With no gamification data, or with 0 or fewer points, the layout is made INVISIBLE so it
     * keeps its space. The unlocked flag still decides between the collected and to-collect texts
     * and whether the unlocked badge shows.
     */
    fun setGamificationInfo(gamification: Gamification?) {
        if (gamification != null) {
            if (gamification.points <= 0) {
                requireView().findViewById<ConstraintLayout>(R.id.gamification_layout).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.reward_num).text = gamification.points.toString()
            }

            if (gamification.isUnlocked) {
                requireView().findViewById<TextView>(R.id.collected_txt).text = getString(R.string.points_collected)
                requireView().findViewById<ImageView>(R.id.unlocked_img).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.collected_txt).text = getString(R.string.points_to_collect)
                requireView().findViewById<ImageView>(R.id.unlocked_img).visibility = View.GONE
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.gamification_layout).visibility = View.INVISIBLE
        }
    }

    /**
     * Builds one header page per video and routes each page's click stream to playCurrentVideo. It
     * shows page dots only for more than one video, applies the first video's like state and
     * count, and replaces the page-change callback. Autoplay then fires through a simulated click
     * on the play icon.
     */
    private fun setupHeaderViewPager(videos: List<HappeningV2Video>) {
        val adapter = ArrayList<HappeningHeaderVideoFragmentV2>()
        headerClickDisposables.clear()
        videos.forEach {
            val videoFragment = HappeningHeaderVideoFragmentV2.newInstance(it)
            subscribe = videoFragment.clickEvent.subscribe {
                playCurrentVideo()
            }
            subscribe?.let { d -> headerClickDisposables.add(d) }
            adapter.add(videoFragment)
        }
        requireView().findViewById<ViewPager2>(R.id.videos_view_pager).adapter = HappeningHeaderVideosV2Adapter(requireActivity(), adapter)
        // The off-screen limit equals the number of videos, so every header page stays alive
        // rather than being recreated as the user swipes.
        requireView().findViewById<ViewPager2>(R.id.videos_view_pager).offscreenPageLimit = videos.size
        if (videos.size == 1) {
            requireView().findViewById<TabLayout>(R.id.tabDots).visibility = View.GONE
        } else {
            TabLayoutMediator(
                requireView().findViewById(R.id.tabDots),
                requireView().findViewById(R.id.videos_view_pager)
            ) { tab, _ ->
                requireView().findViewById<ViewPager2>(R.id.videos_view_pager).setCurrentItem(tab.position, true)
            }.attach()
        }
        // The like icon and count for the first video are set here directly from its data; the
        // page callback handles them for every later page change.
        currentHeaderVideo = videos[0]
        currentHeaderVideo?.let {
            it.rating?.let { rating ->
                setCurrentVideoRateStatus(rating)

            }
            it.likesCount?.let { likesCount ->
                setLikesCount(likesCount)
            }
        }

        headerPageCallback?.let { requireView().findViewById<ViewPager2>(R.id.videos_view_pager).unregisterOnPageChangeCallback(it) }
        headerPageCallback = object : ViewPager2.OnPageChangeCallback() {
            // On every page change the index and current video move first, then everything that
            // depends on them is refreshed. The toolbar title changes only when the new video has
            // a title, so an untitled video keeps the previous toolbar text.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentHeaderVideoIndex = position
                currentHeaderVideo = videos[currentHeaderVideoIndex]
                setGamificationInfo(currentHeaderVideo?.gamificationInfo)

                if (currentHeaderVideo?.title.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.video_title)?.visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.video_title)?.text = currentHeaderVideo?.title
                    requireView().findViewById<TextView>(R.id.toolbar_title)?.text = currentHeaderVideo?.title
                    requireView().findViewById<TextView>(R.id.video_title)?.visibility = View.VISIBLE
                }
                if (currentHeaderVideo?.description.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.video_desc)?.visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.video_desc)?.text = currentHeaderVideo?.description
                    requireView().findViewById<TextView>(R.id.video_desc)?.visibility = View.VISIBLE
                }
                currentHeaderVideo?.isPlus?.let {
                    requireView().findViewById<ImageView>(R.id.vip_image)?.visibility = if (it) View.VISIBLE else View.GONE
                }

                currentHeaderVideo?.isLive?.let {
                    requireView().findViewById<ImageView>(R.id.live_img)?.visibility = if (it) View.VISIBLE else View.GONE
                }

                // Both the rating and the status are unwrapped with !!, so a video missing either
                // throws when its page is selected.
                setCurrentVideoRateStatus(currentHeaderVideo!!.rating!!)

                showHeaderPlayIcon(currentHeaderVideo?.status!!)

                // The hint names the following video, and there is none on the last page; for
                // example, with 3 videos, position 1 hints at videos[2] and position 2 shows no
                // hint.
                if (videos.isNotEmpty() && position != videos.size - 1) {
                    val nextVideoTitle = videos[currentHeaderVideoIndex + 1].title
                    nextVideoTitle?.let { animateSwipeRightView(nextVideoTitle) }
                }

                AnalyticsManager.getInstance()
                    .track(ScreenEvent.EVENT_HAPPENING_DETAILS_SCREEN,
                        AnalyticsParamUtils.happeningDetailsScreenParams(happeningId,
                            currentHeaderVideo?.title ?: "",
                            source,
                            if (this@HappeningDetailsV2MainFragment.sourceId.isBlank()) happeningId else sourceId)
                    )
            }
        }
        requireView().findViewById<ViewPager2>(R.id.videos_view_pager).registerOnPageChangeCallback(headerPageCallback!!)

        // performClick goes through onClick and on to playCurrentVideo, the same path as a real
        // tap, including the login and subscription checks.
        if (autoPlay || fromDiscovery) {
            requireView().findViewById<RelativeLayout>(R.id.header_play_icon).performClick()
        }
    }

    /**
     * Builds one page per known tab type in server order and records the voice chat tab's
     * position. Titles come from the tab names, and !! throws on a tab without a name. The method
     * then wires the tab mediator, the page callback, the single-tab layout change and the voice
     * tab styling listener.
     */
    private fun setupMainTabs(details: HappeningScreenDetailsV2Data) {
        details.tabs?.let {
            val tabsTitle = arrayListOf<String>()
            tabFragments.clear()
            it.forEach { tab ->
                tabsTitle.add(tab.name!!)

                when (tab.type) {
                    HappeningTabsV2Enum.INFO.type -> {
                        tabFragments.add(HappeningInfoTabV2Fragment.newInstance(details.happening!!))
                    }
                    HappeningTabsV2Enum.NEWS.type -> {
                        tabFragments.add(HappeningNewsV2Fragment.newInstance(details.happening?.id.toString(),
                            details.happening?.title!!))
                    }
                    HappeningTabsV2Enum.HAPPENINGS.type -> {
                        tabFragments.add(HappeningRelatedVideosV2Fragment.newInstance(
                            details.happening?.id.toString(),
                            details.happening?.title!!))
                    }
                    HappeningTabsV2Enum.VOICE_CHAT.type -> {
                        // Taking the list size before the add gives the voice tab's own position;
                        // for example, after info and news it is 2.
                        voiceNotesTabIndex = tabFragments.size
                        tabFragments.add(ChannelVoiceNotesV2Fragment.newInstance(channelId, details.happening?.title!!))
                    }
                    HappeningTabsV2Enum.OTHER_MEDIA.type -> {
                        tabFragments.add(OtherMediaFragment.newInstance(happeningId, happeningDetails?.happening?.title ?: ""))
                    }
                }

            }

            requireView().findViewById<ViewPager2>(R.id.tabs_view_pager).adapter = HappeningsTabsV2Adapter(activity, activity as Context, tabFragments)
            // The off-screen limit equals the tab count, so all tab pages are kept alive and keep
            // their state.
            requireView().findViewById<ViewPager2>(R.id.tabs_view_pager).offscreenPageLimit = tabFragments.size
            TabLayoutMediator(
                requireView().findViewById(R.id.tabs),
                requireView().findViewById(R.id.tabs_view_pager)
            ) { tab, position ->
                tab.text = tabsTitle[position]
                requireView().findViewById<ViewPager2>(R.id.tabs_view_pager).setCurrentItem(tab.position, true)

            }.attach()

            tabsPageCallback?.let { requireView().findViewById<ViewPager2>(R.id.tabs_view_pager).unregisterOnPageChangeCallback(it) }
            // Sends a voice-notes screen event, with the logged-out flag and the subscription
            // state, only when app state is known. It also tells the host activity to allow
            // vertical scrolling only while the first tab is shown.
            tabsPageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (position == voiceNotesTabIndex && appState != null) {
                        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_HAPPENING_RELATED_VOICE_NOTES_SCREEN,
                            AnalyticsParamUtils.happeningVoiceNotesScreenSelected(happeningId.toIntOrNull() ?: -1,
                                !appState!!.isLoggedIn,
                                isSubscribed()))
                    }
                    (activity as? HappeningDetailsV2Activity)?.enableVerticalScrolling(position == 0)
                }
            }
            requireView().findViewById<ViewPager2>(R.id.tabs_view_pager).registerOnPageChangeCallback(tabsPageCallback!!)

            /**
             * hide the TabLayout if there is just one tab.
             */
            if (tabFragments.size == 1) {
                requireView().findViewById<RelativeLayout>(R.id.tabs_container)?.visibility = View.GONE
                val params = requireView().findViewById<ViewPager2>(R.id.tabs_view_pager).layoutParams as LinearLayout.LayoutParams
                // The top margin is 16dp converted to pixels. For example, at density 2.0 it is 32
                // px.
                params.setMargins(0,
                    (16 * requireActivity().resources.displayMetrics.density).toInt(),
                    0,
                    0)
                requireView().findViewById<ViewPager2>(R.id.tabs_view_pager).layoutParams = params
            }

            tabSelectedListener?.let { requireView().findViewById<TabLayout>(R.id.tabs).removeOnTabSelectedListener(it) }
            // Colours only the voice tab's custom view: white at full alpha when selected, and
            // grey at 0.7 alpha when unselected. Selecting it also collapses the header without
            // animation.
            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (voiceNotesTabIndex > 0) {
                        if (tab.position == voiceNotesTabIndex) {
                            val customView = tab.customView
                            // The cast assumes that setUpTabIcons has installed a custom view
                            // containing a TextView with id tab on that tab.
                            val tabView = customView?.findViewById<View>(R.id.tab) as TextView
                            tabView.setTextColor(ContextCompat.getColor(customView!!.context, R.color.tab_grey))
                            tabView.alpha = 0.7f
                        }
                    }
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (voiceNotesTabIndex > 0) {
                        if (tab.position == voiceNotesTabIndex) {
                            collapseToolbar()
                            val customView = tab.customView
                            val tabView = customView?.findViewById<View>(R.id.tab) as TextView
                            tabView.setTextColor(ContextCompat.getColor(customView!!.context, R.color.white))
                            tabView.alpha = 1f
                        }
                    }
                }

            }
            requireView().findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(tabSelectedListener!!)

            setUpTabIcons(tabsTitle)
        }
    }

    /**
     * Installs the icon-bearing custom view on the voice tab only when that tab is not first. It
     * uses getContext() because the field named context refers to this fragment.
     */
    private fun setUpTabIcons(tabTitles: ArrayList<String>) {
        if (voiceNotesTabIndex > 0) {
            val tabTwo = LayoutInflater.from(getContext())
                .inflate(R.layout.cutsom_tab_view, null) as TextView
            tabTwo.text = tabTitles[voiceNotesTabIndex]
            tabTwo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_celebvc_icn_sel, 0, 0, 0)
            requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(voiceNotesTabIndex)?.customView = tabTwo
        }
    }

    /**
     * The message is not shown; a generic error is toasted and the whole host activity closes.
     */
    override fun apiError(message: String?) {
        Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_LONG)
            .show()
        activity?.finish()
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
    }

    /**
     * The server's answer overrides the optimistic local like. isLiked decides the icon, which
     * changes without animation, while the rating enum is what gets stored in the list. The count
     * changes only when the server sends one.
     */
    override fun setRatingState(isLiked: Boolean, likeCount: String?, rating: RatingVideoEnum) {
        happeningDetails?.videos?.get(currentHeaderVideoIndex)?.rating = rating.statusName
        currentHeaderVideo = happeningDetails?.videos?.get(currentHeaderVideoIndex)
        if (isLiked) {
            setCurrentVideoRateStatus(RatingVideoEnum.positive.statusName)
        } else {
            setCurrentVideoRateStatus(RatingVideoEnum.neutral.statusName)
        }
        if (likeCount != null) {
            setLikesCount(likeCount)
        }
    }

    /**
     * Throws ClassCastException if the host activity is not an AppCompatActivity.
     */
    override fun getParentActivity() = activity as AppCompatActivity?

    override fun setPresenterRateState(isLiked: Boolean) {
        // Rates the happening's own id rather than the current header video's id.
        happeningDetails?.happening?.id?.let {
            presenter.setRating(it, isLiked, RatingVideoEnum.positive)
        }
    }

    /**
     * Clearing happeningDetails makes setMenuVisibility reload when the fragment becomes visible
     * again. The timer and all Rx subscriptions tied to this view are stopped, and the presenter
     * is detached before the superclass call.
     */
    override fun onDestroyView() {
        happeningDetails = null
        timer?.cancel()
        subscribe?.dispose()
        headerClickDisposables.clear()
        shareMenuDisposable?.dispose()
        lockSwipeDisposable?.dispose()
        presenter.unsubscribe()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing a second time has no effect in RxJava, so this is harmless when onDestroyView
        // already disposed it.
        subscribe?.dispose()
        broadcastManager.unRegisterBroadcastReceiver(requireContext(),
            likeEventBroadCastReceiver)
    }

    /**
     * Repeated callbacks at the same offset are ignored by comparing against this value.
     */
    private var latestOffset = 0
    /**
     * Snaps the bar after small drags. With totalScrollRange 600, an offset of 12 lies in 5..20
     * and collapses the bar fully, and an offset of 590 lies in 580..595 and expands it. A
     * synthetic ACTION_UP then ends the user's drag. Text fades out with ratio offset/range while
     * the toolbar title and play icon fade in; at offset 300 both are 0.5.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val offset = Math.abs(verticalOffset)
        if (latestOffset != offset) {
            latestOffset = offset

            appBarLayout!!.totalScrollRange.let { totalScrollHeight ->
                if (offset in 5..20 && !changingState) {
                    changingState = true
                    appBarLayout.setExpanded(false, true)
                    performTheTouchUpAction()
                }

                if (offset <= totalScrollHeight - 5 && !changingState &&
                    totalScrollHeight - 20 <= offset) {
                    changingState = true
                    appBarLayout.setExpanded(true, true)
                    performTheTouchUpAction()
                }
            }

            // changingState is cleared only at the two ends of the range, so a snap in progress
            // blocks further snaps until the bar settles.
            if (verticalOffset == 0) {
                changingState = false
            } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                changingState = false
            }

            if (!changingState) {
                relocateGradientView(offset)
            }
            val gradientView =
                requireView().findViewById<View>(R.id.gradient)?.layoutParams as? ConstraintLayout.LayoutParams
            if (gradientView != null) {
                // The bottom margin becomes half the offset in pixels; for example, an offset of
                // 300 gives 150 px.
                gradientView.bottomMargin = offset / 2
                requireView().findViewById<View>(R.id.gradient)?.layoutParams = gradientView
            }

        }
        appBarLayout?.run {
            requireView().findViewById<TextView>(R.id.toolbar_title)?.alpha =
                Math.abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
            requireView().findViewById<RelativeLayout>(R.id.header_play_icon)?.alpha =
                Math.abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange

            val alpha = 1 - Math.abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange

            requireView().findViewById<TextView>(R.id.video_title)?.alpha = alpha
            requireView().findViewById<TextView>(R.id.video_desc)?.alpha = alpha
            requireView().findViewById<TextView>(R.id.category_tv)?.alpha = alpha
            requireView().findViewById<ImageView>(R.id.vip_image)?.alpha = alpha
            requireView().findViewById<LinearLayout>(R.id.time_remain_container)?.alpha = alpha
            requireView().findViewById<TextView>(R.id.starting_txt)?.alpha = alpha
            requireView().findViewById<LinearLayout>(R.id.teleport_percentage_container)?.alpha = alpha
            requireView().findViewById<ConstraintLayout>(R.id.gamification_layout)?.alpha = alpha
        }
    }

    /**
     * Sends an ACTION_UP at (0, 0) to the view with id root so that the touch in progress ends and
     * the user's drag does not fight the snap animation.
     */
    private fun performTheTouchUpAction() {
        requireView().findViewById<RelativeLayout>(R.id.root)?.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /**
     * Treats the value as dp and converts it to pixels; for example, 10 at density 3.0 gives a 30
     * px bottom margin on the gradient.
     */
    private fun relocateGradientView(marginValue: Int) {
        if (requireView().findViewById<View>(R.id.gradient) != null) {
            val gradientView =
                requireView().findViewById<View>(R.id.gradient)?.layoutParams as ConstraintLayout.LayoutParams

            // Convert the dps to pixels, based on density scale
            gradientView.setMargins(
                0,
                0,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, marginValue.toFloat(),
                    requireActivity().resources.displayMetrics).toInt()
            )

            requireView().findViewById<View>(R.id.gradient)?.layoutParams = gradientView
        }
    }

    /**
     * The like button needs a logged-in app state; otherwise login opens with code 10, which
     * reloads details and app state on success. The shop opens with id "0" when no shop id exists.
     * Tapping the dim overlay closes all three circle menus.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.like_button -> {
                if (appState?.isLoggedIn == true) {
                    onLikePressed()
                } else showLoginView(10)
            }
            R.id.report_container -> startActivity(Intent(activity, ReportProblemActivity::class.java))
            R.id.shop_container -> {
                val intent = Intent(activity, WebShopActivity::class.java)
                val shopId = happeningDetails?.shop?.id ?: "0"
                startActivity(intent.putExtra("shop_id", shopId))

                AnalyticsManager.getInstance()
                    .track(ScreenEvent.EVENT_SHOP_SCREEN,
                        AnalyticsParamUtils.webShopParams("happeningDetails"))
            }
            R.id.header_play_icon -> {
                playCurrentVideo()
            }
            R.id.black_overlay -> {
                requireView().findViewById<ImageView>(R.id.black_overlay)?.visibility = View.GONE
                requireView().findViewById<CircleMenuView>(R.id.share_circle_menu)?.close(true)
                requireView().findViewById<CircleMenuView>(R.id.share_circle_menu2)?.close(true)
                requireView().findViewById<CircleMenuView>(R.id.rate_circle_menu).close(true)
            }
        }
    }

    /**
     * Pins the header open. It expands the bar, and on the next message-loop pass it removes the
     * scroll flags and the AppBarLayout behavior so the bar can no longer collapse. The toolbar
     * title and play icon are set to alpha 0 then and again after 300 ms, overwriting alphas that
     * offset callbacks set during the expansion.
     */
    fun stopScroll() {
        if (requireView().findViewById<AppBarLayout>(R.id.appbar) != null
            && requireView().findViewById<AppBarLayout>(R.id.appbar)?.layoutParams != null) {

            requireView().findViewById<AppBarLayout>(R.id.appbar).setExpanded(true)

            Handler().post {
                val params = (requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar))?.layoutParams as? AppBarLayout.LayoutParams
                params?.scrollFlags = 0
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.layoutParams = params

                val layoutParams = requireView().findViewById<AppBarLayout>(R.id.appbar)?.layoutParams as? CoordinatorLayout.LayoutParams
                layoutParams?.behavior = null
                requireView().findViewById<AppBarLayout>(R.id.appbar)?.layoutParams = layoutParams
                requireView().findViewById<TextView>(R.id.toolbar_title)?.alpha = 0f
                requireView().findViewById<RelativeLayout>(R.id.header_play_icon)?.alpha = 0f
            }

            Handler().postDelayed({
                requireView().findViewById<TextView>(R.id.toolbar_title)?.alpha = 0f
                requireView().findViewById<RelativeLayout>(R.id.header_play_icon)?.alpha = 0f
            }, 300)
        }
    }

    /**
     * Reverses stopScroll by restoring the scroll and exit-until-collapsed flags and a new
     * AppBarLayout.Behavior. The hard casts throw if the layout params are not of these types.
     */
    fun startScroll() {
        val params = (requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar))?.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                         AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.layoutParams = params

        val layoutParams = requireView().findViewById<AppBarLayout>(R.id.appbar)?.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = AppBarLayout.Behavior()
        requireView().findViewById<AppBarLayout>(R.id.appbar)?.layoutParams = layoutParams
    }

    /**
     * Shares the referral share URL from the details; if that URL is missing, shareUsingResultLink
     * does nothing.
     */
    fun shareButtonsClicked(shareBy: String, buttonLocation: String) {
        requireView().findViewById<CircleMenuView>(R.id.share_circle_menu)?.close(true)
        shareUsingResultLink((shareBy), happeningDetails?.referralPopupInfo?.shareURL, buttonLocation)
    }

    /**
     * Needs both a platform and a link, and an unknown platform does nothing. For Facebook it
     * registers a callback whose success shows the thank-you dialog; the result reaches that
     * callback through onActivityResult and callbackManager. WhatsApp and direct link are handed
     * to ShareManager with the current video's id.
     */
    override fun shareUsingResultLink(platform: String?, link: String?, buttonLocation: String) {
        requireView().findViewById<ImageView>(R.id.black_overlay)?.visibility = View.GONE
        if (!link.isNullOrEmpty() && !platform.isNullOrEmpty()) {
            when (platform) {
                ShareByEnum.facebook.methodName -> {
                    val shareDialog = ShareManager.shareViaFacebook(
                        "happeningDetails",
                        this,
                        link,
                        currentHeaderVideo?.id.toString(),
                        buttonLocation)
                    callbackManager?.let {
                        shareDialog.registerCallback(it, object :
                            FacebookCallback<Sharer.Result> {
                            override fun onSuccess(result: Sharer.Result) {
                                showThankYouForSharingDialog()
                            }

                            override fun onCancel() {
                                Log.w("facebook Share", "Canceled")
                            }

                            override fun onError(error: FacebookException) {
                                Log.w("facebook Share", error.message ?: "")
                            }
                        })

                    }
                }
                ShareByEnum.whatsApp.methodName -> {
                    ShareManager.shareViaWhatsApp(
                        "happeningDetails",
                        this,
                        link,
                        currentHeaderVideo?.id.toString(), buttonLocation)
                }
                ShareByEnum.directLink.methodName -> {
                    ShareManager.shareViaOtherMethods(
                        "happeningDetails",
                        this,
                        link,
                        currentHeaderVideo?.id.toString(), buttonLocation)
                }
            }
        }
    }

    /**
     * Acts as the gate after the interstitial. The player starts only when the ad has finished and
     * app state is known, and isAdFinished is reset whatever happens. On the ad path, showPlayer
     * calls this with null, so the stored response becomes null.
     */
    override fun setVideoDetailsV1(videoDetails: HappeningDetailsResponse?) {
        happeningDetailsResponse = videoDetails
        if (isAdFinished && appState != null) {
            startSphericalPlayer()
        }
        isAdFinished = false
    }

    /**
     * The happening id is sent as both the source id and the video id.
     */
    private fun startNormalPlayer(id: Int, title: String?, mediaType: String) {
        startActivity(Intent(requireContext(), NormalVideoPlayerActivity::class.java)
            .putExtra(VIDEO_SOURCE, NavigationAppSectionEnum.Happening.screenName)
            .putExtra(SOURCE_ID, id)
            .putExtra(VIDEO_ID, id)
            .putExtra(VIDEO_TYPE, mediaType)
            .putExtra(VIDEO_TITLE, title ?: ""))
    }
    /**
     * Launched for a result with PLAYER_REQUEST_CODE so that onActivityResult can handle restart,
     * close and voice notes requests. It needs appState to be non-null, which setVideoDetailsV1
     * checks first, and it sets updateVideoCount for onResume.
     */
    private fun startSphericalPlayer() {
        startActivityForResult(Intent(activity, PlayerActivity::class.java)
            .putExtra("source", if (fromDiscovery) "discoverySuggestedVideo" else source)
            .putExtra("source_id",
                if (sourceId.isBlank()) happeningDetails?.happening?.id.toString() else sourceId)
            .putExtra("current_user", appState!!.user)
            .putExtra("referralPopupInfo", happeningDetails?.referralPopupInfo)
            .putExtra("isPlus", currentHeaderVideo?.isPlus)
            .putExtra("channel_id", if (fromChannel) channelId else "")
            .putExtra("happening_id_", happeningId)
            .putExtra("isLaunchedFromChannel", fromChannel)
            .putExtra("isLive", happeningDetails?.happening?.isLive ?: false)
            .putExtra("video_title", happeningDetails?.happening?.title ?: "")
            .putExtra("mediaType", MediaTypeV2.spherical.type),
            PLAYER_REQUEST_CODE)
        updateVideoCount = true

        // Close this screen shortly after the player opens when launched from discovery.
        if (fromDiscovery) {
            // Runs in lifecycleScope, so if the fragment is destroyed within the 500 ms the finish
            // call never runs.
            lifecycleScope.launch {
                delay(500)
                activity?.finish()
            }
        }
    }

    /**
     * Hides the request spinner, and reloads details only on success so the teleport progress
     * reflects the new request.
     */
    override fun teleportRequestResult(success: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.teleporter_progress).visibility = View.INVISIBLE
        if (success) {
            presenter.getHappeningScreenDetails(happeningId)
        }
    }

    /**
     * ViewPager2 clamps the index to the valid page range.
     */
    fun changeCurrentTab(index: Int) {
        requireView().findViewById<ViewPager2>(R.id.tabs_view_pager)?.setCurrentItem(index)
    }

    /**
     * The status comes from the current header video, but the media type is read from the first
     * video in the list. Normal and smashi media open the normal player with the happening id;
     * spherical media first requests ads, and playback continues through onAdsLoaded or
     * onAdsFailed. A Locked, null or unknown status does nothing.
     */
    private fun playCurrentVideo() {
        when (currentHeaderVideo?.status) {
            VideoStatusEnum.Unlocked.status -> {
                if (happeningDetails?.videos?.get(0)?.mediaType == MediaTypeV2.normal.type) {
                    happeningDetails?.happening?.id?.let {
                        startNormalPlayer(it,
                            happeningDetails?.happening?.title,
                            MediaTypeV2.normal.type
                        )
                    }
                } else if (happeningDetails?.videos?.get(0)?.mediaType == MediaTypeV2.smashi.type) {
                    happeningDetails?.happening?.id?.let {
                        startNormalPlayer(it,
                            happeningDetails?.happening?.title,
                            MediaTypeV2.smashi.type
                        )
                    }
                } else if (happeningDetails?.videos?.get(0)?.mediaType == MediaTypeV2.spherical.type) {
                    presenter.getAds()
                }
            }
            VideoStatusEnum.SubscriptionNeeded.status -> {
                presenter.requestSubscriptionDialog()
            }
            VideoStatusEnum.AuthenticationNeeded.status -> {
                showLoginView(10)
            }
            VideoStatusEnum.Locked.status -> {
            }
        }
    }

    /**
     * Opens the second share menu over the dim overlay; its buttons map the same way as the first
     * menu's.
     */
    fun shareBannerClicked() {
        requireView().findViewById<ImageView>(R.id.black_overlay)?.visibility = View.VISIBLE
        requireView().findViewById<CircleMenuView>(R.id.share_circle_menu2)?.visibility = View.VISIBLE
        requireView().findViewById<CircleMenuView>(R.id.share_circle_menu2)?.open(true)
    }

    /**
     * Runs on the UI thread and shows the invite dialog only when both the happening and its
     * referral popup info are present.
     */
    override fun showInvite() {
        happeningDetails?.happening?.let { hap ->
            activity?.runOnUiThread {
                happeningDetails?.let {
                    if (it.referralPopupInfo != null) {
                        DialogUtils.showInviteFriendsV2(this, it.referralPopupInfo!!,
                            hap.id.toString(),
                            hap.title,
                            null,
                            SharedItemType.Happening.type)
                    }

                }
            }
        }
    }

    /**
     * Posted to the main handler. When an invite is wanted, or the fragment is no longer added, it
     * creates a Branch share URL and, if an invite was wanted, shows it once the URL is emitted.
     * Otherwise it shows the subscription dialog and feeds that dialog's results into a new
     * SubscriptionSuccessObserver.
     */
    override fun showSubscriptionDialog(products: List<SubscriptionProduct>?, shouldShowInvite: Boolean) {
        happeningDetails?.happening?.let {
            handler.post {
                if (shouldShowInvite || !isAdded) {
                    BranchManager.createBranchShareUrl(
                        activity,
                        it.title ?: "",
                        it.id.toString(),
                        it.description ?: "",
                        it.thumbnailImageURL ?: "",
                        "Invite"
                    ).subscribe(object : Observer<String> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: String) {
                            if (shouldShowInvite) {
                                showInvite()
                            }
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onComplete() {
                        }
                    })
                } else {
                    DialogUtils.showSubscriptionDialog(
                        this,
                        shouldShowInvite,
                        "referalMessage",
                        NavigationAppSectionEnum.Happening.screenName,
                        happeningDetails?.happening?.id.toString(),
                        it.title,
                        "referalMessage",
                        happeningDetails?.referralPopupInfo!!)
                        .subscribe(SubscriptionSuccessObserver())
                }
            }
        }
    }

    override fun showRateAppDialog() {
       // Showing a dialog after the state has been saved would throw IllegalStateException, and an
       // empty title means the details gave no rating popup title.
       if (isAdded && !isStateSaved && ratingDialogTitle.isNotEmpty()) {
           RateAppDialog.newInstance(ratingDialogTitle)
               .show(childFragmentManager, "RateAppDialog")
       }
    }

    override fun onAdsLoaded(adsInfo: List<AdsInfoItem>) {
        // Loaded ads go to the interstitial manager; playback continues only from its callbacks.
        loadAd(adsInfo)
    }

    override fun onAdsFailed() {
        // A failed ad load counts as a finished ad, so playback goes straight to the spherical
        // player.
        isAdFinished = true
        showPlayer()
    }

    private fun showPlayer() {
        setVideoDetailsV1(null)
    }

    /**
     * Of the six callbacks, only the third (logged as a dismissal) and the sixth mark the ad
     * finished and continue to the player; the other four are empty.
     */
    private fun loadAd(adsInfo: List<AdsInfoItem>) {
        GoogleAdsManagerInterstitial(
            requireActivity(),
            adsInfo,
            this,
            {},
            {},
            {
                isAdFinished = true
                showPlayer()
                Log.d("PlayerFragment", "Ad was Dismissed.")
            },
            {},
            {},
            {
                isAdFinished = true
                showPlayer()
            }).initiateAdManager()
    }

    /**
     * A null ad hides the container. Otherwise the container is shown, the image is loaded with
     * Glide, and a tap opens the ad's action URL.
     */
    fun showStaticAds(staticImageAds: StaticAdsV2Data?) {
        if (staticImageAds != null) {
            requireView().findViewById<RelativeLayout>(R.id.static_ad_container)?.apply {
                visibility = View.VISIBLE

                requireView().findViewById<ImageView>(R.id.static_ad)?.apply {
                    GlideApp
                        .with(activity as Activity)
                        .load(staticImageAds.imageUrl)
                        .into(this)

                    setOnClickListener {
                        openStaticAd(staticImageAds.actionUrl)
                    }
                }

            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.static_ad_container)?.visibility = View.GONE
        }
    }

    /**
     * Empty or null URLs are ignored; any other URL is handed to whichever app handles ACTION_VIEW
     * for it.
     */
    private fun openStaticAd(url: String?) {
        if (!url.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    fun changeSwipePaging(state: Boolean) {
        // Uses view? so that it does nothing when swipe-lock events arrive while there is no view.
        view?.findViewById<ViewPager2>(R.id.tabs_view_pager)?.isUserInputEnabled = state
    }

    /**
     * Handles subscription messages case-insensitively, and only while details with a happening
     * exist. "success" and "dcb_success" reload and tell HomepageFragment's listener "success",
     * with exceptions recorded to Crashlytics. "redeem_success" only reloads. "open subscription"
     * reopens the dialog while the fragment is added and chains a new observer.
     */
    inner class SubscriptionSuccessObserver : Observer<String> {

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: String) {
            happeningDetails?.let { details ->
                details.happening?.let { video ->
                    if (t.equals("success", true)) {
                        try {
                            presenter.getHappeningScreenDetails(happeningId)
                            HomepageFragment.listener.onNext("success")

                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    } else if (t.equals("open subscription", true) && isAdded) {

                        DialogUtils.showSubscriptionDialog(
                            context,
                            false,
                            "referalMessage",
                            NavigationAppSectionEnum.Happening.screenName,
                            video.id.toString(),
                            video.title ?: "",
                            "referalMessage",
                            happeningDetails?.referralPopupInfo!!)
                            .subscribe(SubscriptionSuccessObserver())
                    } else if (t.equals("redeem_success", true)) {
                        presenter.getHappeningScreenDetails(happeningId)
                    } else if (t.equals("dcb_success", true)) {
                        try {
                            presenter.getHappeningScreenDetails(happeningId)
                            HomepageFragment.listener.onNext("success")

                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    }
                }
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {

        }
    }

    /**
     * true lets the user swipe between tabs and false stops it; the Disposable is kept so that
     * onDestroyView can end delivery.
     */
    private inner class LockSwippingObserver : Observer<Boolean> {

        override fun onSubscribe(d: Disposable) {
            lockSwipeDisposable = d
        }

        override fun onNext(t: Boolean) {
            changeSwipePaging(t)
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }
    }

    /**
     * Collapses without animation; used when the voice notes tab is selected.
     */
    private fun collapseToolbar() {
        val appBarLayoutView = view?.findViewById<AppBarLayout>(R.id.appbar)
        appBarLayoutView?.setExpanded(false, false)
    }

    /**
     * Only an isPaid value of exactly 1 counts as subscribed, and a null user gives false. The !!
     * relies on the caller having checked appState first.
     */
    private fun isSubscribed(): Boolean {
        return appState!!.user?.isPaid == 1
    }

}
